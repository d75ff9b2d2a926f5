package fentavia;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Header of a node's chart card (ChartGridPanel): the node's name, then the two texts
 * PerformanceAnalysis gives it from the statistic file, memory and uptime.
 */
final class ChartHeaderPanel extends JPanel {

    JLabel titleLabel = new JLabel();
    JLabel primaryLabel = new JLabel();
    JLabel secondaryLabel = new JLabel();

    ChartHeaderPanel() {
        // Labels sit left-aligned, 15 pixels apart horizontally and 2 pixels apart vertically.
        setLayout(new FlowLayout(FlowLayout.LEFT, 15, 2));
        titleLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        add(titleLabel);
        add(primaryLabel);
        add(secondaryLabel);
    }

    final void setTitleText(String text) {
        titleLabel.setText(text);
    }

    final void setPrimaryText(String text) {
        // Callers pass the bare value; the prefix is added here, and null shows as the text null.
        primaryLabel.setText("Memory: " + text);
    }

    final void setSecondaryText(String text) {
        secondaryLabel.setText("Uptime: " + text);
    }
}
