// Stand-in for the Bukkit API (stubs/): a copy of a block as it was when taken; here that is only its type.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
    private final Block block;
    private final Material type;

    BlockState(Block block, Material type) {
        this.block = block;
        this.type = type;
    }

    /** Puts the copy back in its place; without force, only if the block's type is still the copy's. */
    public boolean update(boolean force) {
        if (!force && block.getType() != type) {
            return false;
        }
        block.setType(type);
        return true;
    }
}
