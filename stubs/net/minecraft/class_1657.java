// Stand-in for Minecraft's player: only what the mod calls; it prints each message and sound.
package net.minecraft;

public class class_1657 {
    public double x, y, z;
    public double field_6014, field_5969;
    public float yaw, pitch;
    public boolean sneaking, onGround = true;
    public class_1799 mainHand = new class_1799(new class_1792());
    public class_1799 offHand = new class_1799(new class_1792());

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public boolean method_18276() { return sneaking; }
    public boolean method_24828() { return onGround; }
    public class_1799 method_6047() { return mainHand; }
    public class_1799 method_6079() { return offHand; }

    /**
     * Prints the message to standard output with a tag, whereas Minecraft's player shows it on
     * screen.
     */
    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.text());
    }
    public void method_5783(class_3414 sound, float volume, float pitch) {
        System.out.println("[sound] " + sound.id() + " volume " + volume + " pitch " + pitch);
    }
}
