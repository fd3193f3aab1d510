/*
 * Holds client-side state for predicted anchor use, keyed by block position. It tracks positions
 * the player has set off locally, positions of charge sounds played ahead of the server, the
 * blocks each local explosion destroyed, and explosions waiting on a delay. All collections except
 * clientExplosions are backed by ConcurrentHashMap, while clientExplosions is a plain HashMap. The
 * add and remove methods return the set's boolean result, so a caller can tell a first insertion
 * or a real removal from a repeat.
 */
package lanvidor.anchoroptimizer.buffer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_638;

public class AnchorBuffer {
    public static AnchorBuffer createBuffer() {
        return new AnchorBuffer();
    }

    private final Set<class_2338> interactedPositions = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final Set<class_2338> clientAnchors = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final Set<class_2338> pendingSoundSuppressions = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * Maps each exploded anchor position to the prior states of the blocks its local explosion
     * destroyed, which revertClientExplosion writes back.
     */
    private final Map<class_2338, Map<class_2338, class_2680>> clientExplosions = new HashMap<>();
    private final ConcurrentMap<class_2338, PendingExplosion> delayedExplosions = new ConcurrentHashMap<>();

    public boolean addInteracted(class_2338 pos) {
        return interactedPositions.add(pos);
    }

    public boolean removeInteracted(class_2338 pos) {
        return interactedPositions.remove(pos);
    }

    public boolean isInteracted(class_2338 pos) {
        return interactedPositions.contains(pos);
    }

    public boolean addClientAnchor(class_2338 pos) {
        return clientAnchors.add(pos);
    }

    public boolean removeClientAnchor(class_2338 pos) {
        return clientAnchors.remove(pos);
    }

    public boolean isClientAnchor(class_2338 pos) {
        return clientAnchors.contains(pos);
    }

    public boolean addPendingSound(class_2338 pos) {
        return pendingSoundSuppressions.add(pos);
    }

    public boolean removePendingSound(class_2338 pos) {
        return pendingSoundSuppressions.remove(pos);
    }

    /**
     * Scans every pending entry, so the cost grows with the set size. It returns true as soon as
     * one entry's method_10262 result against pos is at most radiusSquared.
     */
    public boolean hasPendingSoundNear(class_2338 pos, double radiusSquared) {
        return pendingSoundSuppressions.stream()
                .anyMatch(anchor -> anchor.method_10262(pos) <= radiusSquared);
    }

    public void clearPendingSounds() {
        pendingSoundSuppressions.clear();
    }

    public void putDelayedExplosion(class_2338 pos, PendingExplosion pending) {
        delayedExplosions.put(pos, pending);
    }

    public PendingExplosion removeDelayedExplosion(class_2338 pos) {
        return delayedExplosions.remove(pos);
    }

    public Set<class_2338> getInteractedPositions() {
        return interactedPositions;
    }

    public void addClientExplosion(class_2338 anchorPos, Map<class_2338, class_2680> destroyed) {
        // The key is passed through method_10062 before storing, while the lookup and removal
        // methods use the position exactly as given.
        clientExplosions.put(anchorPos.method_10062(), destroyed);
    }

    public boolean hasClientExplosionAt(class_2338 anchorPos) {
        return clientExplosions.containsKey(anchorPos);
    }

    /**
     * The entry is removed before restoring, so a second revert for the same anchor finds null and
     * does nothing. Each saved state is written back with flag 3 passed to method_8652.
     */
    public void revertClientExplosion(class_638 world, class_2338 anchorPos) {
        Map<class_2338, class_2680> destroyed = clientExplosions.remove(anchorPos);
        if (destroyed == null) return;

        for (Map.Entry<class_2338, class_2680> entry : destroyed.entrySet()) {
            world.method_8652(entry.getKey(), entry.getValue(), 3);
        }
    }

    public void cleanupExpiredExplosions(long expirationMillis) {
        long now = System.currentTimeMillis();
        // An entry expires once more than expirationMillis has passed since its timestamp. With
        // expirationMillis 500, an entry stamped at 1000 survives at now = 1500 and is removed at
        // now = 1501.
        delayedExplosions.entrySet().removeIf(e -> now - e.getValue().timestamp() > expirationMillis);
    }

    public void clearAll() {
        interactedPositions.clear();
        clientAnchors.clear();
        pendingSoundSuppressions.clear();
        delayedExplosions.clear();
    }

    /**
     * The timestamp must be in System.currentTimeMillis terms, because cleanupExpiredExplosions
     * subtracts it from the current wall-clock time.
     */
    public record PendingExplosion(
            class_638 world,
            boolean hasOxygen,
            long timestamp
    ) {}
}
