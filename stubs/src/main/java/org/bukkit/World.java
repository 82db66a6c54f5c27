// Stand-in for the Bukkit API (stubs/): one flat world. BEDROCK at y 0, STONE at y 1 to 62, GRASS_BLOCK
// at y 63 and AIR elsewhere, unless a block was changed; changed blocks are kept.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private final String name;
    private final Map<List<Integer>, Material> changed = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Block getBlockAt(Location location) {
        return getBlockAt((int) Math.floor(location.getX()), (int) Math.floor(location.getY()), (int) Math.floor(location.getZ()));
    }

    public Material getTypeAt(int x, int y, int z) {
        Material type = changed.get(List.of(x, y, z));
        if (type != null) {
            return type;
        }
        return y == 0 ? Material.BEDROCK : y > 0 && y < 63 ? Material.STONE : y == 63 ? Material.GRASS_BLOCK : Material.AIR;
    }

    public void setTypeAt(int x, int y, int z, Material type) {
        changed.put(List.of(x, y, z), type);
    }
}
