/*
 * Keeps three images: a source custom logo, an edited copy fitted to 128 by 60 pixels, and a
 * home-screen preview. The edited copy comes from the source through stretchCustomLogoEdit, which
 * ignores aspect ratio, or scaleCustomLogoEdit, which keeps it and pads with white.
 * updateCustomLogoHomeScreen pastes the edited copy onto a blank home-screen image, and
 * getMessages encodes it into write requests, which needs it set and at least 128 by 60.
 */
package com.welviro.handsetmanagementtool;

import com.google.common.collect.ImmutableList;
import com.welviro.serial.message.AbstractRequestMessage;
import com.welviro.serial.message.WriteCustomLogoBlockRequest;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Logo {
  private static final Logger LOGGER = LoggerFactory.getLogger(Logo.class);
  /**
   * 80 bytes per request carry 40 pixels at 2 bytes each.
   */
  public static final int IMAGE_BYTES_PR_TRANSFERE = 80;
  public static final int LOGO_MAX_HEIGHT = 60;
  public static final int LOGO_MAX_WIDTH = 128;

  public static String logoFileDir = null;

  private BufferedImage customLogoHomeScreen = null;
  private BufferedImage customLogo = null;
  private BufferedImage customLogoEdit = null;

  public void initCustomLogo() {
    // A fresh TYPE_INT_BGR image is all black, and the edit copy is the very same object, so
    // changes to one show in the other until stretch or scale replaces the edit copy.
    setCustomLogo(new BufferedImage(LOGO_MAX_WIDTH, LOGO_MAX_HEIGHT, BufferedImage.TYPE_INT_BGR));
    setCustomLogoEdit(getCustomLogo());
  }

  public void clearCustomLogo() {
    setCustomLogo(null);
    setCustomLogoEdit(null);
  }

  /**
   * Reloading the blank resource on each call keeps earlier pastes from building up; if the read
   * throws, the previous preview stays. The logo lands at offset (1, 50), so the blank image must
   * be at least 129 by 110 pixels for a 128 by 60 logo.
   */
  public void updateCustomLogoHomeScreen() {
    int xLogoStart = 1;
    int yLogoStart = 50;
    
    try {
      setCustomLogoHomeScreen(ImageIO.read(ResourceRoot.class.getResourceAsStream("icons/home_screen_blank.png")));
    } catch (IOException e) {
      LOGGER.error("IO Exception: {}", e);
    }

    if ((getCustomLogoEdit() != null) && (getCustomLogoHomeScreen() != null)) {
      for (int x = 0; x < getCustomLogoEdit().getWidth(); x++) {
        for (int y = 0; y < getCustomLogoEdit().getHeight(); y++) {
          getCustomLogoHomeScreen().setRGB(x + xLogoStart, y + yLogoStart, getCustomLogoEdit().getRGB(x, y));
        }
      }
    }
  }

  private BufferedImage stretchImage(BufferedImage inputImage, int width, int height) {

    // Returns the same object when the input is null or already the target size; otherwise draws
    // it bilinearly into a new RGB image, dropping alpha and ignoring aspect ratio.
    if ((inputImage != null) && ((inputImage.getHeight() != height) || (inputImage.getWidth() != width))) {

      BufferedImage resizedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
      Graphics2D g2 = resizedImage.createGraphics();
      g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
      g2.drawImage(inputImage, 0, 0, width, height, null);
      g2.dispose();

      return resizedImage;
    } else {
      return inputImage;
    }
  }

  public void stretchCustomLogoEdit() {
    setCustomLogoEdit(stretchImage(getCustomLogo(), LOGO_MAX_WIDTH, LOGO_MAX_HEIGHT));
  }

  // Scales the image proportionally and centers it on a white canvas of the given size
  private BufferedImage scaleImage(BufferedImage inputImage, int width, int height) {

    if (inputImage == null) {
      return inputImage;
    }

    double scale;
    int widthInputImage = inputImage.getWidth();
    int heightInputImage = inputImage.getHeight();

    double xScale = (double) width / widthInputImage;
    double yScale = (double) height / heightInputImage;

    // Every branch yields the smaller of the two ratios, so the whole image fits: a 256 by 60
    // input gives ratios 0.5 and 1.0, scale 0.5, hence 128 by 30.
    if (xScale > 1.0 && yScale > 1.0) {
      scale = Math.min(xScale, yScale);
    } else if (xScale < 1.0 && yScale > 1.0) {
      scale = xScale;
    } else if (xScale > 1.0 && yScale < 1.0) {
      scale = yScale;
    } else {
      scale = Math.min(xScale, yScale);
    }

    // Same-size input is returned as the same object, keeping its own image type.
    if ((heightInputImage == height) && (widthInputImage == width)) {
      // Resize not needed.
      return inputImage;
    }

    // Flooring keeps the scaled size within the target, so the centering offsets below are never
    // negative.
    int widthScaled = (int) Math.floor(scale * widthInputImage);
    int heightScaled = (int) Math.floor(scale * heightInputImage);

    BufferedImage resizedImage = new BufferedImage(widthScaled, heightScaled, BufferedImage.TYPE_INT_ARGB);

    AffineTransform at = new AffineTransform();
    at.scale(scale, scale);
    AffineTransformOp scaleOp = new AffineTransformOp(at, AffineTransformOp.TYPE_BILINEAR);
    resizedImage = scaleOp.filter(inputImage, resizedImage);

    BufferedImage resizedImageCorrectDim = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);

    // Centralize image
    int xPrintStart = (width - resizedImage.getWidth()) / 2;
    int yPrintStart = (height - resizedImage.getHeight()) / 2;

    // Clear image with white color
    for (int x = 0; x < resizedImageCorrectDim.getWidth(); x++) {
      for (int y = 0; y < resizedImageCorrectDim.getHeight(); y++) {
        resizedImageCorrectDim.setRGB(x, y, (new Color(255, 255, 255)).getRGB());
      }
    }

    for (int x = 0; x < resizedImage.getWidth(); x++) {
      for (int y = 0; y < resizedImage.getHeight(); y++) {
        resizedImageCorrectDim.setRGB(x + xPrintStart, y + yPrintStart, resizedImage.getRGB(x, y));
      }
    }

    return resizedImageCorrectDim;

  }

  public void scaleCustomLogoEdit() {
    setCustomLogoEdit(scaleImage(getCustomLogo(), LOGO_MAX_WIDTH, LOGO_MAX_HEIGHT));
  }

  /**
   * BufferedImage does not override equals or hashCode, so these compare image identity: two Logos
   * match only when they hold the same image objects.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((getCustomLogo() == null) ? 0 : getCustomLogo().hashCode());
    result = prime * result + ((getCustomLogoEdit() == null) ? 0 : getCustomLogoEdit().hashCode());
    result = prime * result + ((getCustomLogoHomeScreen() == null) ? 0 : getCustomLogoHomeScreen().hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    Logo other = (Logo) obj;
    if (getCustomLogo() == null) {
      if (other.getCustomLogo() != null)
        return false;
    } else if (!getCustomLogo().equals(other.getCustomLogo()))
      return false;
    if (getCustomLogoEdit() == null) {
      if (other.getCustomLogoEdit() != null)
        return false;
    } else if (!getCustomLogoEdit().equals(other.getCustomLogoEdit()))
      return false;
    if (getCustomLogoHomeScreen() == null) {
      if (other.getCustomLogoHomeScreen() != null)
        return false;
    } else if (!getCustomLogoHomeScreen().equals(other.getCustomLogoHomeScreen()))
      return false;
    return true;
  }

  public final ImmutableList<AbstractRequestMessage> getMessages() {
    ImmutableList.Builder<AbstractRequestMessage> builder = new ImmutableList.Builder<AbstractRequestMessage>();
    /*
     * Number of bytes = (128 x 60) x 2 = 15360. Each transfer carries 80 bytes, hence 192 transfers.
     */
    final int logoMaxBytes = (LOGO_MAX_WIDTH * LOGO_MAX_HEIGHT) * 2;
    // Block numbers run 0 to 191; cast to byte, 128 and above show as negative values but keep the
    // unsigned bit pattern.
    final int logoBlocks = logoMaxBytes / IMAGE_BYTES_PR_TRANSFERE;

    // block number, reserved byte, 80 pixel bytes, checksum
    byte[] logoBuffer = new byte[IMAGE_BYTES_PR_TRANSFERE + 3];

    int logoBlockCount = 0;
    // jj is the pixel column and kk the row, so pixels go out row by row; a 40-pixel block can end
    // mid-row, since 128 is not a multiple of 40.
    int jj = 0;
    int kk = 0;
    while (logoBlockCount < logoBlocks)
    {
      byte logoChecksum = 0;
      logoBuffer[0] = (byte) logoBlockCount;
      logoBuffer[1] = 0;
      int pixelRGB = 0;
      int pixelRGBConverted = 0;
      for (int ii = 0; ii < IMAGE_BYTES_PR_TRANSFERE; ii++) {
        /*
         * Each pixel is sent as R5G6B5 (2 bytes): the low byte first, then the high byte.
         */

        pixelRGB = getCustomLogoEdit().getRGB(jj, kk);
        // Keeps the top 5 red, 6 green and 5 blue bits: white 0xFFFFFF becomes 0xFFFF, and pure
        // red 0xFF0000 becomes 0xF800, sent as 0x00 then 0xF8.
        pixelRGBConverted = ((pixelRGB & 0x00F80000) >> 8) | ((pixelRGB & 0x0000FC00) >> 5) | ((pixelRGB & 0x000000F8) >> 3);

        if (ii % 2 == 0) {
          // low byte: low green bits and blue
          logoBuffer[ii + 2] = (byte) (pixelRGBConverted & 0x000000FF);
        } else {
          // high byte: red and high green bits, then move to the next pixel
          logoBuffer[ii + 2] = (byte) (pixelRGBConverted >> 8);
          jj++;
        }
        // Row wrap is fixed at 128 columns; the last of 192 blocks finishes pixel (127, 59), so no
        // read goes past row 59.
        if (jj > 127) {
          jj = 0;
          kk++;
        }
        // The checksum XORs only the 80 pixel bytes; the block number and reserved byte are left
        // out.
        logoChecksum ^= logoBuffer[ii + 2];
      }

      // Write last byte to buffer - checksum
      logoBuffer[logoBuffer.length - 1] = logoChecksum;

      // Write block of pixel information - each frame on 80 byte plus frame block
      // number and checksum
      logoBlockCount++;

      builder.add(new WriteCustomLogoBlockRequest(logoBuffer));
      // Clean
      Arrays.fill(logoBuffer, (byte) 0);
    }
    return builder.build();
  }


  public BufferedImage getCustomLogoHomeScreen() {
    return customLogoHomeScreen;
  }

  public void setCustomLogoHomeScreen(BufferedImage customLogoHomeScreen) {
    this.customLogoHomeScreen = customLogoHomeScreen;
  }

  public BufferedImage getCustomLogo() {
    return customLogo;
  }

  public void setCustomLogo(BufferedImage customLogo) {
    this.customLogo = customLogo;
  }

  public BufferedImage getCustomLogoEdit() {
    return customLogoEdit;
  }

  public void setCustomLogoEdit(BufferedImage customLogoEdit) {
    this.customLogoEdit = customLogoEdit;
  }
}
