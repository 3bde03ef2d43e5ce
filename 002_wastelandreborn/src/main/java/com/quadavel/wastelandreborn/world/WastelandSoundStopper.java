/*
 * Stops the mod's four looping sound events for a player who dies or respawns, from both ends of
 * the connection. The server half listens for death and respawn of a server player and sends
 * stop-sound packets to that player's client. The client half stops the same sounds in the local
 * sound manager when the death screen opens, or when the local player dies or respawns. Both
 * halves read the shared WASTELAND_SOUNDS array, so a sound added there is stopped by every
 * handler.
 */
package com.quadavel.wastelandreborn.world;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class WastelandSoundStopper {
    /**
     * These are sound event ids, not file paths. Each one is stopped under the music category,
     * under the ambient category and with no category, so it is silenced whichever category played
     * it.
     */
    private static final ResourceLocation[] WASTELAND_SOUNDS = {
            ResourceLocation.fromNamespaceAndPath("wasteland_reborn", "quadavel_desert"),
            ResourceLocation.fromNamespaceAndPath("wasteland_reborn", "quadavel_nordic"),
            ResourceLocation.fromNamespaceAndPath("wasteland_reborn", "quadavel_plains"),
            ResourceLocation.fromNamespaceAndPath("wasteland_reborn", "sound_radiation")
    };

    /**
     * Registered without a dist, so it also loads on a client; the ServerPlayer checks limit it to
     * server-side players.
     */
    @EventBusSubscriber(modid = "wasteland_reborn")
    public static class ServerEvents {
        @SubscribeEvent
        public static void onLivingDeath(LivingDeathEvent event) {
            // LivingDeathEvent fires for every living entity, so only player deaths go on.
            if (event.getEntity() instanceof ServerPlayer serverPlayer) {
                stopWastelandSounds(serverPlayer);
            }
        }

        @SubscribeEvent
        public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
            if (event.getEntity() instanceof ServerPlayer serverPlayer) {
                stopWastelandSounds(serverPlayer);
            }
        }

        private static void stopWastelandSounds(ServerPlayer player) {
            for (ResourceLocation sound : WASTELAND_SOUNDS) {
                player.connection.send(new ClientboundStopSoundPacket(sound, SoundSource.MUSIC));
                player.connection.send(new ClientboundStopSoundPacket(sound, SoundSource.AMBIENT));
                // A null category in the packet makes the receiving client stop this sound in
                // every category.
                player.connection.send(new ClientboundStopSoundPacket(sound, null));
            }
        }
    }

    /**
     * Loaded only on the client, where Minecraft.getInstance() and its sound manager exist.
     */
    @EventBusSubscriber(modid = "wasteland_reborn", value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void onScreenOpening(ScreenEvent.Opening event) {
            // Opening the death screen is a trigger of its own, so the sounds stop even without
            // the client death event or the server packets.
            if (event.getNewScreen() instanceof DeathScreen) {
                stopClientWastelandSounds();
            }
        }

        @SubscribeEvent
        public static void onClientDeath(LivingDeathEvent event) {
            // The event also fires for other entities in the client world, and only the local
            // player counts.
            if (event.getEntity().level().isClientSide() && event.getEntity().equals(Minecraft.getInstance().player)) {
                stopClientWastelandSounds();
            }
        }

        @SubscribeEvent
        public static void onClientRespawn(PlayerEvent.PlayerRespawnEvent event) {
            if (event.getEntity().level().isClientSide()) {
                stopClientWastelandSounds();
            }
        }

        private static void stopClientWastelandSounds() {
            Minecraft mc = Minecraft.getInstance();
            // Guards against a sound manager that does not exist yet, in which case nothing is
            // stopped.
            if (mc.getSoundManager() != null) {
                for (ResourceLocation sound : WASTELAND_SOUNDS) {
                    mc.getSoundManager().stop(sound, SoundSource.MUSIC);
                    mc.getSoundManager().stop(sound, SoundSource.AMBIENT);
                    mc.getSoundManager().stop(sound, null);
                }
            }
        }
    }
}
