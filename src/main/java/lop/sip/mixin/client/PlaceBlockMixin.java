/*
 * Hooks the return of class_1747 methods matching method_7712*. When the result's method_23665()
 * and the world's method_8608() are both true, it records the placement for SIPClient: the target
 * point, the block count, the tick stamp and the place-after-release timing.
 */
package lop.sip.mixin.client;

import lop.sip.SIPClient;
import lop.sip.SIPUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1747.class)
public class PlaceBlockMixin {
    @Inject(method = "method_7712*", at=@At("RETURN"))
    private void onPlace(class_1750 context, CallbackInfoReturnable<class_1269> cir) {
        if (!cir.getReturnValue().method_23665()) { return; }
        if (!context.method_8045().method_8608()) { return; }

        class_1657 player = context.method_8036(); assert player != null;

        class_2338 pos = context.method_8037();
        // Replaced on each recorded placement; getBlockFace also updates
        // SIPClient.optimalDirection.
        SIPClient.optimalPlacement = SIPUtils.getBlockFace(player, pos);

        SIPClient.statistics.placedBlocks += 1;
        SIPClient.lastTickPlace = SIPClient.statistics.tickTimer;
        int delta = SIPClient.lastTickPlace - SIPClient.lastTickUnsneak;
        // Counts placements made while not sneaking, 1 to 3 ticks after the last release: release
        // at 200 and place at 202 gives delta 2. This shares deltaCount and adelta with the tick
        // handler's release-after-place check, so both timings feed one mean.
        if (!player.method_18276() && Math.abs(delta) <= 3 && SIPClient.lastTickPlace > SIPClient.lastTickUnsneak && SIPClient.lastTickUnsneak != 0 && SIPClient.lastTickPlace != 0) {
            SIPClient.LOGGER.info("placed after uncrouching");
            SIPClient.statistics.deltaCount += 1;
            SIPClient.statistics.adelta += (delta - SIPClient.statistics.adelta) / SIPClient.statistics.deltaCount;
        }
    }
}
