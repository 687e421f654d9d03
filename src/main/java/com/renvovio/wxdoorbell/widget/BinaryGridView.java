package com.renvovio.wxdoorbell.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayDeque;

/**
 * The grid drawn over the lock-logo preview: one cell a pixel of the logo (1 set, 0 clear). In
 * edit mode a touch paints (change type 1) or erases (change type 2) the cells under a brush of
 * the given size; in slide mode a drag keeps painting, otherwise only the touched spot changes.
 * Each stroke can be undone and redone. The top and bottom layers are shown but not edited.
 */
public class BinaryGridView extends View {
    private final Paint paint = new Paint();
    private final ArrayDeque<byte[]> undoStack = new ArrayDeque<>();
    private final ArrayDeque<byte[]> redoStack = new ArrayDeque<>();
    private byte[] gridData;
    private byte[] gridDataTop;
    private byte[] gridDataBottom;
    private int columns;
    private int rows;
    private int changeType = 1;
    private boolean editModel;
    private boolean slideMode;
    private float brushSizePx;

    public BinaryGridView(Context context) {
        super(context);
    }

    public BinaryGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridData(byte[] data, int width, int height) {
        gridData = data;
        columns = width;
        rows = height;
        undoStack.clear();
        redoStack.clear();
        invalidate();
    }

    public void setGridDataWithLayers(byte[] data, byte[] top, byte[] bottom, int width, int height) {
        gridDataTop = top;
        gridDataBottom = bottom;
        setGridData(data, width, height);
    }

    public byte[] getGridDataTop() {
        return gridDataTop;
    }

    public byte[] getGridDataBottom() {
        return gridDataBottom;
    }

    public void setChangeType(int type) {
        changeType = type;
    }

    public void setEditModel(boolean edit) {
        editModel = edit;
    }

    public void setSlideMode(boolean slide) {
        slideMode = slide;
    }

    public void setBrushSizeDp(float dp) {
        brushSizePx = dp * getResources().getDisplayMetrics().density;
    }

    public void undo() {
        if (gridData == null || undoStack.isEmpty()) return;
        redoStack.push(gridData.clone());
        System.arraycopy(undoStack.pop(), 0, gridData, 0, gridData.length);
        invalidate();
    }

    public void redo() {
        if (gridData == null || redoStack.isEmpty()) return;
        undoStack.push(gridData.clone());
        System.arraycopy(redoStack.pop(), 0, gridData, 0, gridData.length);
        invalidate();
    }

    private float cellSize() {
        return columns == 0 || rows == 0 ? 0 : Math.min(getWidth() / (float) columns, getHeight() / (float) rows);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = cellSize();
        if (!editModel || gridData == null || cell == 0) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            undoStack.push(gridData.clone());
            redoStack.clear();
        } else if (action != MotionEvent.ACTION_MOVE || !slideMode) {
            return true;
        }
        int radius = (int) (brushSizePx / cell / 2);
        int cx = (int) (event.getX() / cell), cy = (int) (event.getY() / cell);
        for (int y = cy - radius; y <= cy + radius; y++) {
            for (int x = cx - radius; x <= cx + radius; x++) {
                if (x >= 0 && y >= 0 && x < columns && y < rows) {
                    gridData[y * columns + x] = (byte) (changeType == 1 ? 1 : 0);
                }
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellSize();
        if (gridData == null || cell == 0) return;
        for (int i = 0; i < columns * rows && i < gridData.length; i++) {
            boolean layer = (gridDataTop != null && i < gridDataTop.length && gridDataTop[i] != 0)
                    || (gridDataBottom != null && i < gridDataBottom.length && gridDataBottom[i] != 0);
            if (gridData[i] == 0 && !layer) continue;
            paint.setColor(gridData[i] != 0 ? Color.BLACK : Color.LTGRAY);
            float x = (i % columns) * cell, y = (i / columns) * cell;
            canvas.drawRect(x, y, x + cell, y + cell, paint);
        }
    }
}
