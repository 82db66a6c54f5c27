// Stand-in for the Bukkit API (stubs/): chat colours and formats, written as the section sign and a code.
package org.bukkit;

public enum ChatColor {
    DARK_RED('4'), GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), BOLD('l'), ITALIC('o'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /** The text without its colour and format codes. */
    public static String stripColor(String text) {
        return text.replaceAll("\u00a7.", "");
    }
}
