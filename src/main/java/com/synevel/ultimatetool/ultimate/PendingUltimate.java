/*
 * Records one queued ultimate: the level and centre it targets and a countdown, which tick lowers
 * by one and isReady reports as done once it reaches zero or below.
 */
package com.synevel.ultimatetool.ultimate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public final class PendingUltimate {
    private final ServerLevel level;
    private final BlockPos center;
    /**
     * Only field that changes after construction.
     */
    private int ticksRemaining;

    public PendingUltimate(ServerLevel level, BlockPos center, int ticksRemaining) {
        this.level = level;
        this.center = center;
        this.ticksRemaining = ticksRemaining;
    }

    public void tick() {
        this.ticksRemaining--;
    }

    public boolean isReady() {
        return this.ticksRemaining <= 0;
    }

    public ServerLevel level() {
        return this.level;
    }

    public BlockPos center() {
        return this.center;
    }
}
