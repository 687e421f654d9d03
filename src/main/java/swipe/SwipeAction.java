package swipe;

/**
 * One action shown behind a swiped row: its text, text size and colour, background colour and
 * the padding on both sides of the text. Made with SwipeActionBuilder.
 */
public class SwipeAction {
    public final String text;
    public final float textSize;
    public final int textColor;
    public final int backgroundColor;
    public final int paddingStartEnd;

    SwipeAction(SwipeActionBuilder b) {
        text = b.text;
        textSize = b.textSize;
        textColor = b.textColor;
        backgroundColor = b.backgroundColor;
        paddingStartEnd = b.paddingStartEnd;
    }

    public static class SwipeActionBuilder {
        String text = "";
        float textSize;
        int textColor;
        int backgroundColor;
        int paddingStartEnd;

        public SwipeActionBuilder text(String text) {
            this.text = text;
            return this;
        }

        public SwipeActionBuilder textSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public SwipeActionBuilder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public SwipeActionBuilder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public SwipeActionBuilder paddingStartEnd(int padding) {
            this.paddingStartEnd = padding;
            return this;
        }

        public SwipeAction build() {
            return new SwipeAction(this);
        }
    }
}
