// Stand-in for NeoForge's RegisterEvent: posted once on the mod bus, when every deferred entry is registered.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
}
