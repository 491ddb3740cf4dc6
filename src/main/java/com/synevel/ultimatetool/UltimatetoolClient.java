package com.synevel.ultimatetool;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

// Avendo il dist = Dist.CLIENT, viene caricata solo sul client
@Mod(value = Ultimatetool.MODID, dist = Dist.CLIENT)
public class UltimatetoolClient {
    /**
     * Client-only entry point with no setup of its own.
     */
    public UltimatetoolClient(ModContainer container) {
    }
}
