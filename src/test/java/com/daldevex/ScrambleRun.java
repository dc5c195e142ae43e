/*
 * Paints a ScrambleImage panel into offscreen 500 by 500 images three times: whole, after
 * scramble() and after unscramble(). It then prints how many pixels the restore matches and how
 * many the scramble changed. Nothing is asserted; the counts are for a reader.
 */
package com.daldevex;

import com.daldevex.data.utils.images.ScrambleImage;
import java.awt.image.BufferedImage;
import javax.swing.JFrame;

/** Drives ScrambleImage in a window: draws the picture, scrambles it to cell files, redraws them. */
public final class ScrambleRun {

    private ScrambleRun() {
    }

    private static BufferedImage draw(ScrambleImage panel) {
        BufferedImage shot = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
        panel.paint(shot.getGraphics());
        return shot;
    }

    public static void main(String[] args) {
        JFrame frame = new JFrame("scramble");
        ScrambleImage panel = new ScrambleImage(frame);
        panel.setSize(500, 500);
        BufferedImage whole = draw(panel);
        panel.scramble();
        BufferedImage scrambled = draw(panel);
        panel.unscramble();
        BufferedImage restored = draw(panel);
        // A full restore prints restored 250000, which is every pixel of the 500 by 500 grid.
        int same = 0;
        int moved = 0;
        for (int x = 0; x < 500; x++) {
            for (int y = 0; y < 500; y++) {
                same += whole.getRGB(x, y) == restored.getRGB(x, y) ? 1 : 0;
                moved += whole.getRGB(x, y) != scrambled.getRGB(x, y) ? 1 : 0;
            }
        }
        System.out.println("restored " + same + " moved " + moved);
        frame.dispose();
    }
}
