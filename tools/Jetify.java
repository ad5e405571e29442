// Run by tools/aar.sh (java source launcher): rewrites, in place, the class files under the given folders
// that still name Android support-library classes, so that they name the AndroidX classes instead
// (what Android's Jetifier does for old AARs). Only CONSTANT_Utf8 entries of the constant pool change.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class Jetify {
    /**
     * Each pair is applied in turn with String.replace, which matches anywhere, so descriptors
     * change too: "Landroid/support/v7/widget/RecyclerView$Adapter;" becomes
     * "Landroidx/recyclerview/widget/RecyclerView$Adapter;".
     */
    static final String[][] MAP = {
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/ScrollerCompat", "androidx/core/widget/ScrollerCompat"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            List<Path> classes;
            // The paths are collected and the walk is closed before any file is written.
            try (Stream<Path> s = Files.walk(Paths.get(dir))) {
                classes = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            // A file is replaced only after its whole rewrite succeeds, so a bad file is left as
            // it was, but files already done stay rewritten.
            for (Path p : classes) Files.write(p, rewrite(Files.readAllBytes(p)));
        }
    }

    static byte[] rewrite(byte[] in) throws IOException {
        DataInputStream r = new DataInputStream(new ByteArrayInputStream(in));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        w.writeInt(r.readInt());            // magic
        w.writeInt(r.readInt());            // minor, major
        int count = r.readUnsignedShort();
        w.writeShort(count);
        // Pool indices run from 1 to count - 1, so slot 0 is never stored.
        for (int i = 1; i < count; i++) {
            int tag = r.readUnsignedByte();
            w.writeByte(tag);
            switch (tag) {
                case 1: {                   // Utf8
                    // readUTF and writeUTF use the modified UTF-8 of class files, so unmapped
                    // strings come back unchanged. A replacement that pushes a string past 65535
                    // encoded bytes makes writeUTF throw.
                    String s = r.readUTF();
                    for (String[] m : MAP) s = s.replace(m[0], m[1]);
                    w.writeUTF(s);
                    break;
                }
                case 7: case 8: case 16: case 19: case 20: w.writeShort(r.readUnsignedShort()); break;
                case 15: w.writeByte(r.readUnsignedByte()); w.writeShort(r.readUnsignedShort()); break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: w.writeInt(r.readInt()); break;
                // Long and Double take two pool slots, so the next index is skipped.
                case 5: case 6: w.writeLong(r.readLong()); i++; break;
                default: throw new IOException("unknown constant pool tag " + tag);
            }
        }
        // Later parts refer to entries by index, not byte offset, so changed string lengths need
        // no other fix-up.
        r.transferTo(w);                    // the rest of the class file is unchanged
        return bytes.toByteArray();
    }
}
