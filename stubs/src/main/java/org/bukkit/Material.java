// Stand-in for the Bukkit API (stubs/): the block types of the stand-in's flat world.
package org.bukkit;

public enum Material {
    AIR, BEDROCK, STONE, GRASS_BLOCK
}
