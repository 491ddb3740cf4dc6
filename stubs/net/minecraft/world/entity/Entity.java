// Stand-in for Minecraft's Entity: an id, a UUID, a level, a position and where it looks.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;

public class Entity {
    private static int nextId;

    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final ServerLevel level;
    private double x;
    private double y;
    private double z;
    private float xRot;
    private Direction direction = Direction.NORTH;

    public Entity(ServerLevel level) {
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public ServerLevel level() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public Direction getDirection() {
        return direction;
    }

    /**
     * The direction is stored as given, whereas the game derives getDirection from the entity's
     * yaw.
     */
    public void setDirection(Direction direction) {
        this.direction = direction;
    }
}
