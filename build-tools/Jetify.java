// Rewrites the Android Support class names in compiled classes to their AndroidX names (what
// Gradle's Jetifier does for AARs built against the Support library), in place:
//   java Jetify.java <folder with .class files>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class Jetify {
    // Longer (more specific) prefixes first.
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    };

    /**
     * Collects every .class file under the folder given as the first argument, including
     * subfolders, since Files.walk descends into them. It then overwrites only the files whose
     * constant pool held a mapped name. A file for which rewrite returns null is not written at
     * all, so its bytes and modification time stay as they were.
     */
    public static void main(String[] args) throws IOException {
        List<Path> files;
        // The walk is fully collected and its stream closed before any file is written, so no file
        // is rewritten while the directory is still being traversed.
        try (Stream<Path> s = Files.walk(Paths.get(args[0]))) {
            files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path p : files) {
            byte[] in = Files.readAllBytes(p);
            byte[] out = rewrite(in);
            if (out != null) Files.write(p, out);
        }
    }

    /**
     * Applies each MAP pair as a plain substring replacement anywhere in the string, so both class
     * names and descriptors change, e.g. "Landroid/support/v4/view/ViewCompat;" becomes
     * "Landroidx/core/view/ViewCompat;". Replacements run in array order, so a specific entry such
     * as ViewPager must precede its package prefix, or the prefix would rewrite it first and the
     * specific entry would never match.
     */
    static String map(String s) {
        if (!s.contains("android/support/")) return s;
        for (String[] m : MAP) s = s.replace(m[0], m[1]);
        return s;
    }

    /** The class file with its constant-pool strings mapped, or null when nothing changed. */
    static byte[] rewrite(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bo);
        // Magic number, minor version and major version pass through unchanged.
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        // constant_pool_count is one more than the number of slots and slots start at 1, so the
        // loop ends at count - 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        // Only CONSTANT_Utf8 entries (tag 1) are decoded and possibly mapped. Every other tag is
        // copied by its fixed body size, which is the only way to find where the next entry
        // starts.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    byte[] s = new byte[in.readUnsignedShort()];
                    in.readFully(s);
                    // ASCII prefixes only: ISO-8859-1 keeps every other byte as it is.
                    String text = new String(s, StandardCharsets.ISO_8859_1);
                    String mapped = map(text);
                    if (!mapped.equals(text)) changed = true;
                    byte[] m = mapped.getBytes(StandardCharsets.ISO_8859_1);
                    // The length is rewritten from the mapped bytes because a mapping changes it,
                    // e.g. "android/support/v4/content/" (27 bytes) becomes
                    // "androidx/core/content/" (22 bytes).
                    out.writeShort(m.length);
                    out.write(m);
                    break;
                }
                case 3: case 4: copy(in, out, 4); break;
                // Long and Double entries take two pool slots, so the index skips the second one.
                case 5: case 6: copy(in, out, 8); i++; break;
                case 7: case 8: case 16: case 19: case 20: copy(in, out, 2); break;
                case 9: case 10: case 11: case 12: case 17: case 18: copy(in, out, 4); break;
                case 15: copy(in, out, 3); break;
                // Past an unknown tag the pool can't be walked, so the exception leaves main and
                // stops the remaining files.
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // Nothing mapped: return null so main leaves the file untouched.
        if (!changed) return null;
        // Everything after the pool (flags, fields, methods, attributes) refers to pool entries
        // only by index, and no index moved, so it is copied verbatim.
        in.transferTo(out);
        out.flush();
        return bo.toByteArray();
    }

    /**
     * Moves exactly n bytes; readFully throws EOFException on a truncated file.
     */
    static void copy(DataInputStream in, DataOutputStream out, int n) throws IOException {
        byte[] x = new byte[n];
        in.readFully(x);
        out.write(x);
    }
}
