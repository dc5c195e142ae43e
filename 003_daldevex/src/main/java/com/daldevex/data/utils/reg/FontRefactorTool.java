/*
 * Rewrites Java sources under the relative folder "code" so that each literal java.awt.Font
 * constructor call becomes a lookup through UIFonts, and gathers the distinct fonts it finds. main
 * walks the tree and passes each .java file to processFile, and every call fills the same
 * insertion-ordered map. Only after the whole walk do the two generators turn that map into
 * FontDefaults.java and FontDefaults.properties in the working directory, in first-seen order.
 */
package com.daldevex.data.utils.reg;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FontRefactorTool {
    /**
     * Matches only calls written with a quoted name, exactly one space after each comma and plain
     * digit arguments, so a style given as a constant such as Font.BOLD, or different spacing, is
     * left as it is.
     */
    private static final Pattern FONT_DECLARATION_PATTERN = Pattern.compile("new java\\.awt\\.Font\\(\"(.*?)\", (\\d+), (\\d+)\\)");
    private static final Pattern PACKAGE_PATTERN = Pattern.compile("^package\\s+.*?;");
    private static final String FONT_DEFAULTS_CLASS_PATH = "FontDefaults.java";
    private static final String FONT_PROPERTIES_PATH = "FontDefaults.properties";
    private static final String UI_FONTS_CLASS = "UIFonts";
    private static final String FONT_DEFAULTS_IMPORT = "import com.daldevex.harmony.resources.FontDefaults;";
    private static final String UI_FONTS_IMPORT = "import com.daldevex.harmony.resources.UIFonts;";

    public static void main(String[] args) throws IOException {
        String srcFolder = "code";
        Map<String, String> fontMap = new LinkedHashMap<>(); // Use LinkedHashMap to maintain insertion order

        // An IOException in one file is printed and the walk goes on with the next file, but a
        // failure in walking the tree itself ends main before anything is generated.
        Files.walk(Paths.get(srcFolder))
                .filter(path -> path.toString().endsWith(".java"))
                .forEach(path -> {
                    try {
                        processFile(path, fontMap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });

        generateFontDefaultsClass(fontMap);
        generateFontDefaultsProperties(fontMap);
    }

    private static void processFile(Path filePath, Map<String, String> fontMap) throws IOException {
        List<String> lines = Files.readAllLines(filePath);
        List<String> updatedLines = new ArrayList<>();
        boolean modified = false;
        boolean importsAdded = false;

        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);

            // Any file with a package line gets both imports right after its first package line
            // and is written back even if it has no font call; the package line itself is never
            // scanned for fonts.
            if (!importsAdded && PACKAGE_PATTERN.matcher(line).find()) {
                updatedLines.add(line);
                updatedLines.add(UI_FONTS_IMPORT);
                updatedLines.add(FONT_DEFAULTS_IMPORT);
                importsAdded = true;
            } else {
                Matcher matcher = FONT_DECLARATION_PATTERN.matcher(line);
                if (matcher.find()) {
                    String fontName = matcher.group(1);
                    String fontStyle = matcher.group(2);
                    String fontSize = matcher.group(3);
                    // Example: new java.awt.Font("Big Font", 1, 14) gives key BIG_FONT_1_14 and
                    // value Big Font-1-14, and the call is replaced by
                    // UIFonts.get("BIG_FONT_1_14").
                    String fontKey = generateFontKey(fontName, fontStyle, fontSize);

                    // putIfAbsent keeps the first value for each key, so names that differ only in
                    // case, such as "big font" and "Big Font", share one key and the later
                    // spelling is dropped.
                    fontMap.putIfAbsent(fontKey, String.format("%s-%s-%s", fontName, fontStyle, fontSize));
                    // Only the first font call on a line is matched, but replace swaps every
                    // identical copy of that exact text on the line; a different second call on
                    // the same line is left unchanged.
                    line = line.replace(matcher.group(0), String.format("%s.get(\"%s\")", UI_FONTS_CLASS, fontKey));
                    System.out.println("Processed line: " + line); // Debug log
                    modified = true;
                }
                updatedLines.add(line);
            }
        }

        // Files that have neither a package line nor a font call are not written.
        if (modified || importsAdded) {
            Files.write(filePath, updatedLines);
            System.out.println("Updated file: " + filePath); // Debug log
        }
    }

    /**
     * Spaces become underscores and the name is upper-cased; all other characters pass through
     * unchanged.
     */
    private static String generateFontKey(String fontName, String fontStyle, String fontSize) {
        return fontName.replace(" ", "_").toUpperCase() + "_" + fontStyle + "_" + fontSize;
    }

    private static void generateFontDefaultsClass(Map<String, String> fontMap) throws IOException {
        // The generated class has no package line, and its file is opened relative to the working
        // directory, overwriting any earlier one.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(FONT_DEFAULTS_CLASS_PATH))) {
            writer.write("public class FontDefaults {\n");
            // If writing one constant fails, the error is printed and the remaining constants are
            // still written.
            fontMap.forEach((key, value) -> {
                try {
                    writer.write(String.format("    public static final String %s = \"%s\";\n", key, value));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
            writer.write("}\n");
        }

        System.out.println("Generated FontDefaults.java");
    }

    private static void generateFontDefaultsProperties(Map<String, String> fontMap) throws IOException {
        // Each line is key=value, in the same order as the constants in the generated class.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(FONT_PROPERTIES_PATH))) {
            fontMap.forEach((key, value) -> {
                try {
                    writer.write(String.format("%s=%s\n", key, value));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
        }

        System.out.println("Generated FontDefaults.properties");
    }
}
