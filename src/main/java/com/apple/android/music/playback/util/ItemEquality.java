/*
 * Decides whether two j_2 values are equal by comparing their fields directly and then each array
 * in h, entry by entry.
 */
package com.apple.android.music.playback.util;

import com.a.a.a.j_2;
import com.a.a.a.k.q;

import java.util.Arrays;

public final class ItemEquality {
    // Compares two items field by field, including every initialization data entry.
    public static boolean areEqual(j_2 first, j_2 second) {
        // A null on either side, or differing runtime classes, counts as unequal; two nulls also
        // return false.
        if (first == null || (second == null || second.getClass() != first.getClass())) {
            return false;
        }
        // The sizes of h are checked here so the loop below can index both lists with the same i.
        if (first.b != second.b || first.j != second.j || first.k != second.k || first.l != second.l || first.m != second.m || first.n != second.n || first.o != second.o || first.r != second.r || first.s != second.s || first.t != second.t || first.w != second.w || first.x != second.x || !q.a(first.a, second.a) || first.z != second.z || !q.a(first.e, second.e) || !q.a(first.f, second.f) || !q.a(first.c, second.c) || !q.a(first.i, second.i) || !q.a(first.q_2, second.q_2) || !Arrays.equals(first.p, second.p) || first.h.size() != second.h.size()) {
            return false;
        }
        for (int i = 0; i < first.h.size(); i++) {
            // Arrays.equals compares contents, so two distinct arrays holding the same elements
            // still match.
            if (!Arrays.equals(first.h.get(i), second.h.get(i))) {
                return false;
            }
        }
        return true;
    }
}
