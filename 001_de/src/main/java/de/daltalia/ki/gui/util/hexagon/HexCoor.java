package de.daltalia.ki.gui.util.hexagon;

import de.daltalia.ki.util.math.MathHelper;

/**
 * <p>Title: oDESign3</p>
 *
 * <p>Description: Handhabungsklasse für hexagonale Koordinate</p>
 *
 * <p></p>
 *
 */

public class HexCoor {
  /**
   * Berechnet die Hex-X-Koordinate aus Array-Koordinaten.
   * @param xa int
   * @param ya int
   * @return int
   */
  public static int arrayToHexX(int xa, int ya) {
    // Shear mapping: for example, array (2, 3) gives hex x = 2 - floor2(3) = 1 and hex y = 2 +
    // ceil2(3) = 4.
    return xa - floor2(ya);
  }

  /**
   * Berechnet die Hex-Y-Koordinate aus Array-Koordinaten.
   * @param xa int
   * @param ya int
   * @return int
   */
  public static int arrayToHexY(int xa, int ya) {
    return xa + ceil2(ya);
  }

  /**
   * Rounds x/2 up for any sign; Java division truncates toward zero, so negative x/2 already
   * rounds up. Example: 3 gives 2 and -3 gives -1.
   */
  private static int ceil2(int x) {
    if (x >= 0) {
      return (x + 1) >> 1;
    } else {
      return x / 2;
    }
  }

  /**
   * Rounds x/2 down for any sign. Example: 3 gives 1 and -3 gives -2. A plain shift is used only
   * for non-negative values.
   */
  private static int floor2(int x) {
    if (x >= 0) {
      return x >> 1;
    } else {
      return (x - 1) / 2;
    }
  }

  /**
   * Berechnet die Array-X-Koordinate aus Hex-Koordinaten.
   * @param x int
   * @param y int
   * @return int
   */
  public static int hexToArrayX(int x, int y) {
    // Inverse of arrayToHexX/Y. Hex (1, 4) gives floor2(5) = 2 and 4 - 1 = 3, which is array (2,
    // 3).
    return floor2(x + y);
  }

  /**
   * Berechnet die Array-Y-Koordinate aus Hex-Koordinaten.
   * @param x int
   * @param y int
   * @return int
   */
  public static int hexToArrayY(int x, int y) {
    return y - x;
  }

  /**
   * Berechnet die Hex-Koordinate zu einem Bildschirmpunkt.
   * @param screenX int
   * @param screenY int
   * @param hexXSpacing int
   * @param hexYSpacing int
   * @return HexCoor
   */
  public static HexCoor screenToHex(int screenX, int screenY, int
                                    hexXSpacing, int hexYSpacing) {

    // die y-Koordinaten bzw. Zeilen sind einfach; die X-Koordinaten in der gewählten Zeile
    // sind aber komplizierter, weil gerade und ungerade Zellen übereinandergestaffelt sind
    int whichRow = (int) Math.floor(screenY / (.75 * hexYSpacing));
    // Odd rows are shifted right by half a hex width, so the column is computed differently for
    // them. A negative odd row yields -1 here and is treated as odd.
    boolean evenP = ( (whichRow % 2) == 0);
    int whichCol;
    if (evenP) {
      whichCol = (int) Math.floor(screenX / (1. * hexXSpacing));
    } else {
      whichCol = (int) Math.floor( (screenX - .5 * hexXSpacing)
                                  / (1. * hexXSpacing));
    }

    int x, y;

    // jetzt die Feinunterscheidung, in welches Hexagon gefallen wurde
    boolean onTop = ( (whichRow * .75 * hexYSpacing + .25 * hexYSpacing) >
                     screenY);
    if (onTop) {
      // naja, entweder in das obere welches von zweien, oder in ein großes
      double startX;
      if (evenP) {
        startX = whichCol * hexXSpacing + .5 * hexXSpacing;
      } else {
        // For odd rows the cap's apex lies one full spacing to the right because of the half-width
        // offset.
        startX = (whichCol + 1) * hexXSpacing;
      }
      if (startX > screenX) { // entweder in das obere von den großen, oder in das obere links
        boolean inside = searchAsQuadUpperLeft(screenX, screenY,
            (int) Math.floor(startX - .5 * hexXSpacing),
            (int) Math.floor(whichRow * .75 * hexYSpacing),
            (int) Math.floor(.5 * hexXSpacing),
            (int) Math.floor(.25 * hexYSpacing));
        if (inside) {
          // A hit in a corner belongs to the row above. Which column it gets depends on the row
          // parity, because neighbouring rows are staggered.
          y = whichRow - 1;
          if (evenP) {
            x = whichCol - 1;
          } else {
            x = whichCol;
          }
        } else {
          y = whichRow;
          x = whichCol;
        }
      } else { // entweder in das obere von den großen, oder in das obere rechts
        boolean inside = searchAsQuadUpperRight(screenX, screenY,
            (int) Math.floor(startX),
            (int) Math.floor(whichRow * .75 * hexYSpacing),
            (int) Math.floor(.5 * hexXSpacing),
            (int) Math.floor(.25 * hexYSpacing));
        if (inside) {
          y = whichRow - 1;
          if (evenP) {
            x = whichCol;
          } else {
            x = whichCol + 1;
          }
        } else {
          y = whichRow;
          x = whichCol;
        }
      }
    } else { // then in this case it is for sure one of the big hexagons
      y = whichRow;
      x = whichCol;
    }

    // The computed row and column are array coordinates; they are converted into the hex system
    // before being returned.
    return new HexCoor(arrayToHexX(x, y), arrayToHexY(x, y));
  }

  /**
   * searchAsQuadUpperLeft()
   * performs a recursive search for point x,y in a quad unit at xcol,ycol with the given hexagon spacing
   * @param x int
   * @param y int
   * @param xcol double
   * @param ycol double
   * @param xHexSpacing double
   * @param yHexSpacing double
   * @return boolean
   */
  private static boolean searchAsQuadUpperLeft(int x, int y, double xcol,
                                               double ycol, double xHexSpacing,
                                               double yHexSpacing) {
    double xmiddle = xcol + xHexSpacing * .5;
    double ymiddle = ycol + yHexSpacing * .5;
    // Recursion stops once the quad has shrunk to within one pixel of the point, which bounds the
    // depth.
    if (Math.abs(xmiddle - x) < 1 && Math.abs(ymiddle - y) < 1) {
      return true;
    }
    if (x > xmiddle) { // we look to the right from the middle
      if (y > ymiddle) { // we look to the bottom from the middle
        // too bad, we are clearly outside anyway
        return false;
      } else { // the upper corner might be hit
        return searchAsQuadUpperLeft(x, y, xmiddle, ycol, xHexSpacing * .5,
                                     yHexSpacing * .5);
      }
    } else { // we look to the left from the middle
      if (y > ymiddle) { // the lower left corner is hit
        return searchAsQuadUpperLeft(x, y, xcol, ymiddle, xHexSpacing * .5,
                                     yHexSpacing * .5);
      } else { // it might be the upper left corner
        return true;
      }
    }
  }

  private static boolean searchAsQuadUpperRight(int x, int y, double xcol,
                                                double ycol, double
                                                xHexSpacing, double
                                                yHexSpacing) {
    double xmiddle = xcol + xHexSpacing * .5;
    double ymiddle = ycol + yHexSpacing * .5;
    if (Math.abs(xmiddle - x) < 1 && Math.abs(ymiddle - y) < 1) {
      return true;
    }
    if (x > xmiddle) { // we look to the right from the middle
      if (y > ymiddle) { // it might be the lower right corner
        return searchAsQuadUpperRight(x, y, xmiddle, ymiddle, xHexSpacing * .5,
                                      yHexSpacing * .5);
      } else {
        // the upper right corner is hit
        return true;
      }
    } else { // we look to the left from the middle
      if (y > ymiddle) { // the lower left corner is hit
        return false;
      } else { // the upper corner might be hit
        return searchAsQuadUpperRight(x, y, xcol, ycol, xHexSpacing * .5,
                                      yHexSpacing * .5);
      }
    }
  }

  /**
   * Test.
   */
  public static void test() {
    // Prints the array coordinates visited along a line from hex (3, 3) to hex (-1, 2).
    HexCoor srcCoor = new HexCoor(3, 3);
    HexCoor dstCoor = new HexCoor( -1, 2);
    IProcessFunction f = new IProcessFunction () {
      /**
       * process
       *
       * @param x long
       * @param y long
       */
      public void process(long x, long y) {
        System.out.println("process("+x+", "+y+")");
      }
    };
    srcCoor.straightLineTo(dstCoor, f);
  }

  private int _x, _y;

  /**
   * HexCoor
   *
   */
  public HexCoor() {
  }

  /**
   * HexCoor
   *
   * @param x int
   * @param y int
   */
  public HexCoor(int x, int y) {
    _x = x;
    _y = y;
  }

  /**
   * distance Berechnet
   * @param hCoor HexCoor - Quellenangabe für Berechnung
   * @return int - Distanz
   */
  public int distance(HexCoor hCoor) {
    int dx = hCoor._x - _x;
    int dy = hCoor._y - _y;
    // When both deltas have the same sign, a diagonal step covers both at once, so the distance is
    // the larger delta. Otherwise it is the sum. Example: (2, 3) gives 3 and (2, -3) gives 5.
    if (MathHelper.sign(dx) == MathHelper.sign(dy)) {
      return Math.max(Math.abs(dx), Math.abs(dy));
    } else {
      return Math.abs(dx) + Math.abs(dy);
    }
  }

  /**
   * getX
   *
   * @return int
   */
  public int getX() {
    return _x;
  }

  /**
   * getY
   *
   * @return int
   */
  public int getY() {
    return _y;
  }

  /**
   * hexToArrayX
   *
   * @return int
   */
  public int hexToArrayX() {
    return floor2(_x + _y);
  }

  /**
   * hexToArrayY
   *
   * @return int
   */
  public int hexToArrayY() {
    return _y - _x;
  }

  /**
   * Callbacks receive array coordinates, not hex coordinates.
   */
  void process(IProcessFunction f, int arrayX, int arrayY) {
    f.process(arrayX, arrayY);
  }

  /**
   * straightLineTo()
   * Processes all hex coordinates between this coor and
   * hCoor including both as a Bresenham line
   * @param hCoor HexCoor
   * @param f IProcessFunction
   */
  public void straightLineTo(HexCoor hCoor, IProcessFunction f) {

    int dx = hCoor._x - _x;
    int dy = hCoor._y - _y;
    // Steep lines run with x and y swapped, so x stays the faster axis; swapping the hex axes
    // negates the array y coordinate.
    if (Math.abs(dy) > Math.abs(dx)) {
      new HexCoor(_y, _x).straightLineTo(new HexCoor(hCoor._y, hCoor._x), new IProcessFunction() {
        public void process(long x, long y) {
          f.process(x, -y);
        }
      });
      return;
    }
    boolean sig = MathHelper.sign(dx) == MathHelper.sign(dy);
    int xOne = dx < 0 ? -1 : 1;
    int yOne = dy < 0 ? -1 : 1;
    int dxAbs = 0, dyAbs = 0;
    // Optimierung wg. Hexagon-Ecken
    if ( (dx % 2) != 0) {
      // Odd dx is doubled together with dy, so that the starting error dxAbs/2 stays a whole
      // number.
      dxAbs = Math.abs(dx * 2);
      dyAbs = Math.abs(dy * 2);
    } else {
      dxAbs = Math.abs(dx);
      dyAbs = Math.abs(dy);
    }
    int dstX = hCoor._x;
    int dstY = hCoor._y;
    int curX = _x;
    int curY = _y;
    int factor = dxAbs / 2;
    int curX2, curY2;

    // The starting tile is always reported first, so a zero-length line reports exactly one tile.
    process(f, hexToArrayX(curX, curY), hexToArrayY(curX, curY));

    // Each iteration moves x by one step, and y moves only when the accumulated error reaches
    // dxAbs.
    while (curX != dstX || curY != dstY) {
      factor += dyAbs;
      if (factor >= dxAbs) { // Treppe
        factor -= dxAbs;
        if (sig) {
          curX += xOne;
          curY += yOne;
        } else {
          curX += xOne;
          // hier muss wg. evtl. Auslassung geprüft werden
          curX2 = floor2(curX + curY);
          curY2 = curY - curX;
          process(f, curX2, curY2);
          curY += yOne;
        }
      } else { // Stufe
        curX += xOne;
      }
      // Hier findet Prüfung, ob geprüft werden muss, nicht statt

      curX2 = floor2(curX + curY);
      curY2 = curY - curX;
      process(f, curX2, curY2);
    }
  }
}
