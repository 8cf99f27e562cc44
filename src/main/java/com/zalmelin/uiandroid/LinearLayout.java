package com.zalmelin.uiandroid;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;

import javax.swing.JPanel;

/**
 * A Swing panel that lays out its children in a row (orientation 0, the default) or a column (1),
 * as the Android-style calls of the bubble pages expect. Along the line each visible child gets
 * its preferred size plus its margins, and the space left over is shared by weight. Across it, a
 * size of -1 (fill) stretches the child, -2 (wrap) keeps its preferred size, placed by gravity:
 * bits 0-3 horizontal, bits 4-7 vertical, each 1 = centre, 2 = pull to the start, 4 = pull to the
 * end (so 3 is left, 5 right, 48 top, 80 bottom, 16 centred; no bits: start).
 */
@SuppressWarnings("serial")
public class LinearLayout extends JPanel {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation = HORIZONTAL;
    private final HashMap<Component, LayoutParams> params = new HashMap<Component, LayoutParams>();

    /**
     * Size (-1 fill, -2 wrap, else pixels), weight, margins and gravity of one child.
     */
    public static class LayoutParams {
        public int width;
        public int height;
        public float weight = 0.0f;
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity = 0;

        public LayoutParams(int width, int height) {
            this.width = width;
            this.height = height;
        }

        LayoutParams copy() {
            LayoutParams p = new LayoutParams(width, height);
            p.weight = weight;
            p.leftMargin = leftMargin;
            p.topMargin = topMargin;
            p.rightMargin = rightMargin;
            p.bottomMargin = bottomMargin;
            p.gravity = gravity;
            return p;
        }
    }

    public LinearLayout() {
        super(null);
        setLayout(new Layout());
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        revalidate();
    }

    /**
     * Adds the child with a copy of the params, so the caller may change and reuse them.
     */
    public void addView(Component child, LayoutParams layoutParams) {
        add(child, layoutParams.copy());
    }

    private class Layout implements LayoutManager2 {

        public void addLayoutComponent(Component comp, Object constraints) {
            params.put(comp, constraints instanceof LayoutParams ? (LayoutParams) constraints : new LayoutParams(-2, -2));
        }

        public void addLayoutComponent(String name, Component comp) {
            params.put(comp, new LayoutParams(-2, -2));
        }

        public void removeLayoutComponent(Component comp) {
            params.remove(comp);
        }

        private LayoutParams get(Component c) {
            LayoutParams p = params.get(c);
            return p == null ? new LayoutParams(-2, -2) : p;
        }

        // size of the child along (main) or across the line, with margins; an exact size counts
        // as given
        private int size(Component c, boolean main, boolean minimum) {
            LayoutParams p = get(c);
            boolean row = orientation == HORIZONTAL;
            Dimension d = minimum ? c.getMinimumSize() : c.getPreferredSize();
            boolean horizontal = row == main;
            int exact = horizontal ? p.width : p.height;
            int s = exact >= 0 ? exact : (horizontal ? d.width : d.height);
            if (main && minimum && p.weight > 0) s = 0;
            return s + (horizontal ? p.leftMargin + p.rightMargin : p.topMargin + p.bottomMargin);
        }

        private Dimension layoutSize(Container parent, boolean minimum) {
            int main = 0;
            int cross = 0;
            for (int i = 0; i < parent.getComponentCount(); i++) {
                Component c = parent.getComponent(i);
                if (!c.isVisible()) continue;
                main += size(c, true, minimum);
                cross = Math.max(cross, size(c, false, minimum));
            }
            Insets in = parent.getInsets();
            if (orientation == HORIZONTAL) return new Dimension(main + in.left + in.right, cross + in.top + in.bottom);
            return new Dimension(cross + in.left + in.right, main + in.top + in.bottom);
        }

        public Dimension preferredLayoutSize(Container parent) {
            return layoutSize(parent, false);
        }

        public Dimension minimumLayoutSize(Container parent) {
            return layoutSize(parent, true);
        }

        public Dimension maximumLayoutSize(Container target) {
            return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
        }

        public float getLayoutAlignmentX(Container target) {
            return 0.5f;
        }

        public float getLayoutAlignmentY(Container target) {
            return 0.5f;
        }

        public void invalidateLayout(Container target) {
        }

        public void layoutContainer(Container parent) {
            boolean row = orientation == HORIZONTAL;
            Insets in = parent.getInsets();
            int mainSpace = row ? parent.getWidth() - in.left - in.right : parent.getHeight() - in.top - in.bottom;
            int crossSpace = row ? parent.getHeight() - in.top - in.bottom : parent.getWidth() - in.left - in.right;

            int used = 0;
            float weights = 0;
            for (int i = 0; i < parent.getComponentCount(); i++) {
                Component c = parent.getComponent(i);
                if (!c.isVisible()) continue;
                used += size(c, true, false);
                weights += get(c).weight;
            }
            int free = mainSpace - used;

            int pos = row ? in.left : in.top;
            for (int i = 0; i < parent.getComponentCount(); i++) {
                Component c = parent.getComponent(i);
                if (!c.isVisible()) continue;
                LayoutParams p = get(c);
                int before = row ? p.leftMargin : p.topMargin;
                int after = row ? p.rightMargin : p.bottomMargin;
                int mainSize = size(c, true, false) - before - after;
                if (weights > 0 && p.weight > 0) mainSize = Math.max(0, mainSize + Math.round(free * p.weight / weights));

                int crossBefore = row ? p.topMargin : p.leftMargin;
                int crossAfter = row ? p.bottomMargin : p.rightMargin;
                int room = Math.max(0, crossSpace - crossBefore - crossAfter);
                int crossExact = row ? p.height : p.width;
                int crossSize = crossExact == -1 ? room : Math.min(room, size(c, false, false) - crossBefore - crossAfter);
                // the gravity bits of the cross axis: vertical ones in a row, horizontal in a column
                int g = row ? (p.gravity >> 4) & 0xF : p.gravity & 0xF;
                int offset = 0;
                if ((g & 2) != 0 && (g & 4) == 0) offset = 0;
                else if ((g & 4) != 0 && (g & 2) == 0) offset = room - crossSize;
                else if ((g & 1) != 0) offset = (room - crossSize) / 2;
                int crossPos = (row ? in.top : in.left) + crossBefore + offset;

                pos += before;
                if (row) c.setBounds(pos, crossPos, mainSize, crossSize);
                else c.setBounds(crossPos, pos, crossSize, mainSize);
                pos += mainSize + after;
            }
        }
    }
}
