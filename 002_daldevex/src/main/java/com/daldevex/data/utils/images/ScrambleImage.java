/*
 * Swing panel that loads an image, scales it to 500x500, and on Scramble cuts it into a grid of 5
 * columns and 2 rows, drawing each row with its cells in reversed order and writing every cell as
 * a PNG file named File0 to File9. Unscramble reads those ten files back and draws each cell in
 * its original grid position. The field dataFlow picks what paintComponent draws, and the two
 * button actions set it before calling repaint. Unscramble depends on files written by an earlier
 * scramble.
 */
package com.daldevex.data.utils.images;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ScrambleImage extends JPanel{

  private BufferedImage img;
  private JButton scrambleButton;
  private JButton unscrambleButton;
  private JPanel container;
  private int levelTwoY;
  private int levelOneY;
  private int levelTwoWidth;
  private int levelOneWidth;
  private int levelTwoHeight;
  private int levelOneHeight;
  /**
   * Painting mode: 0, the initial value, draws the whole image, 1 crops, mirrors and saves the
   * cells, and 2 draws cells read back from disk.
   */
  private int dataFlow;
  /**
   * Left edges of the top-row cells. For the 500-wide scaled image they are {0,100,200,300,400}.
   */
  private int levelOneX[];
  private int levelTwoX[];
  /**
   * Right edges of the bottom-row cells, {100,200,300,400,500} for a 500-wide image.
   */
  private int levelTwoPrecedingX[];
  private BufferedImage buff[];
  /**
   * Ten cells read from disk: indexes 0-4 are the top row and 5-9 the bottom row, left to right.
   */
  private BufferedImage diskBuff[];

  /**
   * The buttons go into the SOUTH area of the given frame, not into this panel. The image is
   * loaded before the listeners are attached, so a failed load ends the process before any button
   * can be used.
   */
  public ScrambleImage(JFrame frame){
      
    setLayout(new BorderLayout());
    scrambleButton = new JButton("Scramble");
    unscrambleButton = new JButton("unscramble");
    container = new JPanel(new FlowLayout(FlowLayout.LEFT));
    container.add(scrambleButton);
    container.add(unscrambleButton);
    frame.add(container, BorderLayout.SOUTH);

    loadImage("magic.jpg");

    scrambleButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent action){
       scramble();
      }
    });
    unscrambleButton.addActionListener(new ActionListener(){
       public void actionPerformed(ActionEvent action){
           unscramble();
        }
    });
  }

  /**
   * Any failure while reading or scaling prints a message and exits with status 0. ImageIO.read
   * returns null for an unreadable format, and scaleImage then throws, which lands in the same
   * catch.
   */
  public void loadImage(String fileName){
      try{
          img = ImageIO.read(new File(fileName));
          scaleImage();
      }catch(Exception e){
          System.err.println("cant load file"); System.exit(0);
      }
  }

  public void paintComponent(Graphics g) {

    super.paintComponent(g);

    switch(dataFlow){
        case 1 :
             int l = 0;
             // The outer loop runs twice (l = 0, 1), so both rows are cropped, drawn and saved two
             // times on each paint.
             while(l < 2){
                 // i counts down from 4, so cell k is drawn at position 4-k. Cell 0 (x 0) lands at
                 // x 400 and cell 4 at x 0, which mirrors the order of the cells while each cell
                 // keeps its own content.
                 int i = 4;
                 for (int k = 0; k < 5; k++) {
                   CropImageFilter filter = new CropImageFilter(levelOneX[k], levelOneY, levelOneWidth, levelOneHeight);
                   Image image = createImage(new FilteredImageSource(img.getSource(), filter));
                   buff = new BufferedImage[5];
                   buff[k] = convertToBufferedImage(image);
                   g.drawImage(buff[k], levelOneX[i--], levelOneY, null);
                   // Saving happens during painting, so every repaint in mode 1 rewrites File0 to
                   // File4.
                   saveFragment(buff[k], k);
                 }
                 l++;
                 i = 4;
                 for (int j = 0; j < 5; j++) {
                   CropImageFilter filter = new CropImageFilter(levelTwoX[j], levelTwoY, levelTwoWidth, levelTwoHeight);
                   Image image = createImage(new FilteredImageSource(img.getSource(), filter));
                   buff = new BufferedImage[5];
                   buff[j] = convertToBufferedImage(image);
                   g.drawImage(buff[j], levelTwoX[i--], levelTwoY, null);
                   // Bottom-row cells go to File5 through File9.
                   saveFragmentTwo(buff[j],j);
                 }    
             }
                   break;
        case 2 : 
             // A missing or unreadable File0 leaves slot 0 null, and then nothing is drawn at all.
             if (diskBuff[0] == null)
               break;
             // Positions come from the size of cell 0. This matches the saved layout because every
             // cell is cropped with the same width and height. The top row is drawn at y 0 and the
             // bottom row one cell height lower.
             for(int i =  0; i < 5;i++)
               g.drawImage(diskBuff[i], i * diskBuff[0].getWidth(), 0,null); 

             for(int j =  5; j < 10;j++)
               g.drawImage(diskBuff[j], (j - 5) * diskBuff[0].getWidth(),diskBuff[0].getHeight(), null); 
             break;
        default: g.drawImage(img, 0, 0, null);   
    }
  }

  public void scramble() {
      
    dataFlow = 1;
    levelOneX = new int[5];
    levelTwoX = new int[5];
    levelTwoPrecedingX = new int[5];
    int width = img.getWidth();
    int height = img.getHeight();
    // width / 5 is integer division done before the widening to double, so the cell size is
    // already truncated. The image is always 500x500 after scaleImage, which gives 100x250 cells.
    double cellWidth = width / 5;
    double cellHeight = height / 2;
    levelOneX[0] = 0;

    for (int i = 1; i < levelOneX.length; i++) {
      levelOneX[i] = i * (int) cellWidth;
    }
     
    levelOneWidth = (int) cellWidth;
    levelOneHeight = (int) cellHeight;
    levelOneY = 0;
    levelOneWidth = (int) cellWidth;
    levelOneHeight = (int) cellHeight;
    levelTwoX[0] = 0;

    for (int j = 1; j < levelTwoX.length; j++) {
      levelTwoX[j] = j * (int) cellWidth;
    }

    levelTwoPrecedingX[0] = (int) cellWidth;
    for (int n = 1; n < levelTwoPrecedingX.length; n++) {
      // Each entry is (n+1) times the cell width, the right edge of cell n.
      levelTwoPrecedingX[n] = n * (int) cellWidth + (int)cellWidth;
    }

    levelTwoY = (int) cellHeight;
    levelTwoWidth = (int) cellWidth;
    levelTwoHeight = (int) cellHeight;

    // The top-row crops made here are done again when repaint triggers paintComponent in mode 1.
    for(int k = 0; k < 5; k++){
        CropImageFilter  filter= new CropImageFilter(levelOneX[k], levelOneY, levelOneWidth, levelOneHeight);
        Image            image = createImage(new FilteredImageSource(img.getSource(),filter));
        buff = new  BufferedImage[5];
        buff[k] = convertToBufferedImage(image);
    }
    repaint();
  }

  /**
   * A fresh ten-slot array is allocated on every call. Any file that fails to load leaves its slot
   * null.
   */
  public void unscramble() {
     dataFlow = 2;
     diskBuff = new BufferedImage[10];
     for(int i = 0; i < 10; i++)   
         loadImageFromDisk(i);
     repaint();
  }

  /**
   * Reads "File"+i from the working directory. A failure only logs a message and leaves the slot
   * null.
   */
  public void loadImageFromDisk(int i){
      
        try{
            diskBuff[i] =  ImageIO.read(new File("File"+i));
        }catch(Exception e){
            System.err.println("cant load image from disk in other to restore");
        }
  }

  /**
   * Writes PNG data to a file with no extension, File0 to File4. Write errors are logged and
   * otherwise ignored.
   */
  public void saveFragment(BufferedImage bufferedImage, int k){
          try{
            ImageIO.write(bufferedImage,"png",  new File("File"+k));
         }catch(Exception e){
            System.err.println("Cant save image, close the application and try again");
          }            
  }

  public void saveFragmentTwo(BufferedImage bufferedImage, int k){
          try{
            ImageIO.write(bufferedImage,"png",  new File("File"+(5+k))); // start iteration with 5 on level 2
         }catch(Exception e){
            System.err.println("Cant save image, close the application and try again");
          }            
  }

  /**
   * Passes the image through an identity ImageFilter to get an AWT Image, stretches it to 500x500
   * regardless of aspect ratio, and rasterizes it back into img.
   */
  public void scaleImage(){
      
      Image     image        = createImage(new FilteredImageSource(img.getSource(), new ImageFilter()));
                image        = image.getScaledInstance(500, 500, Image.SCALE_SMOOTH);
      BufferedImage buff     = convertToBufferedImage(image);
                 img         = buff;
  }

  /**
   * Copies any Image into a TYPE_INT_RGB BufferedImage, which drops any alpha channel.
   */
  public BufferedImage convertToBufferedImage(Image image) {

        // getWidth(null) and getHeight(null) return -1 while the size is unknown, and the
        // BufferedImage constructor rejects such sizes.
        BufferedImage newImage = new BufferedImage(image.getWidth(null),image.getHeight(null),BufferedImage.TYPE_INT_RGB);
                      Graphics g = newImage.createGraphics();
                               g.drawImage(image, 0, 0, null);
                               g.dispose();
        return newImage;
  }

  public static void main(String[] args) {

    JFrame frame = new JFrame("Scramble");
    ScrambleImage scramble = new ScrambleImage(frame);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.add(scramble, BorderLayout.CENTER);
    // The 500x500 frame matches the scaled image size.
    frame.setSize(500, 500);
    frame.setVisible(true);
  }
}
