/*
 * Plain rectangle of x (left), y (top), width and height, with no validation.
 */
package app.bitmap;

public class Rect2 {
    public int height;
    public int width;
    public int x;   //left
    public int y;  //top

    public Rect2(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
