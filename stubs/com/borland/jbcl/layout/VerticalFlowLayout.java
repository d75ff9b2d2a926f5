/*
 * Stand-in for Borland JBCL's VerticalFlowLayout, which no package registry serves.
 * Written for this project from its callers: stacks the children top to bottom at their
 * preferred height across the container's width, the last one stretched when vertical fill
 * is on. It keeps no per-container state, so one instance may serve several panels.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

public class VerticalFlowLayout extends FlowLayout
{
    private boolean verticalFill;

    public void setVerticalFill(boolean verticalFill)
    {
        this.verticalFill = verticalFill;
    }

    public Dimension preferredLayoutSize(Container target)
    {
        return size(target, true);
    }

    public Dimension minimumLayoutSize(Container target)
    {
        return size(target, false);
    }

    private Dimension size(Container target, boolean preferred)
    {
        synchronized (target.getTreeLock())
        {
            int width = 0;
            int height = 0;
            int visible = 0;
            for (Component c : target.getComponents())
            {
                if (!c.isVisible())
                    continue;
                Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
                width = Math.max(width, d.width);
                height += d.height;
                visible++;
            }
            if (visible > 1)
                height += (visible - 1) * getVgap();
            Insets insets = target.getInsets();
            return new Dimension(width + insets.left + insets.right + 2 * getHgap(),
                                 height + insets.top + insets.bottom + 2 * getVgap());
        }
    }

    public void layoutContainer(Container target)
    {
        synchronized (target.getTreeLock())
        {
            Insets insets = target.getInsets();
            int x = insets.left + getHgap();
            int width = target.getWidth() - x - insets.right - getHgap();
            int bottom = target.getHeight() - insets.bottom - getVgap();
            int y = insets.top + getVgap();
            Component last = null;
            for (Component c : target.getComponents())
                if (c.isVisible())
                    last = c;
            for (Component c : target.getComponents())
            {
                if (!c.isVisible())
                    continue;
                int height = c.getPreferredSize().height;
                if (c == last && verticalFill)
                    height = Math.max(height, bottom - y);
                c.setBounds(x, y, width, height);
                y += height + getVgap();
            }
        }
    }
}
