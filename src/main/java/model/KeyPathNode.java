package model;

import java.util.ArrayList;
import java.util.List;

import animation.NamedElement;

/**
 * A path of element names, one a depth; "*" matches any one name and "**" any names from there on.
 */
public final class KeyPathNode {
    public final List<String> keys;
    /** The element this path leads to, once resolved. */
    public NamedElement resolvedElement;

    public KeyPathNode(String... keys) {
        this.keys = new ArrayList<>(java.util.Arrays.asList(keys));
    }

    /**
     * A copy with its own list of keys, taking the resolved element along.
     */
    public KeyPathNode(KeyPathNode other) {
        this.keys = new ArrayList<>(other.keys);
        this.resolvedElement = other.resolvedElement;
    }

    public boolean matches(int depth, String name) {
        if (depth >= keys.size()) {
            return !keys.isEmpty() && keys.get(keys.size() - 1).equals("**");
        }
        String key = keys.get(depth);
        return key.equals(name) || key.equals("*") || key.equals("**");
    }
}
