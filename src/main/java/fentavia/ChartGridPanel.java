/*
 * Builds a three-part panel: a ChartHeaderPanel at the top, a grid of charts in the center and a
 * footer row of charts fixed at 900 by 150 pixels at the bottom. The grid shape is set once in the
 * constructor, charts are then added with addChart or addFooterChart, and setPanelTitle and
 * setHeaderTexts feed the header.
 */
package fentavia;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;

final class ChartGridPanel extends JPanel

{



	BorderLayout mainLayout;



	JPanel footerPanel;



	GridLayout chartGridLayout;



	ChartHeaderPanel headerPanel;



	JPanel chartPanel;



	public ChartGridPanel(int colLimit, int rowLimit)

	{



		mainLayout = new BorderLayout();

		headerPanel = new ChartHeaderPanel();

		chartPanel = new JPanel();

		footerPanel = new JPanel();

		chartGridLayout = new GridLayout();

		// Any exception from setting up the layout is dropped, leaving the panel with whatever
		// steps finished.
		try

		{

			initLayout(colLimit, rowLimit);

		}

		catch(Exception exception)

		{

		}



	}



	final void addChart(ChartPanel chart, String constraints)

	{



		// The constraints string goes to GridLayout, which ignores it and fills cells in the order
		// charts are added.
		chartPanel.add(chart, constraints);



	}



	final void addFooterChart(ChartPanel chart)

	{



		footerPanel.add(chart);



	}



	final void setPanelTitle(String title)

	{



		setName(title);

		headerPanel.setTitleText(title);



	}



	private void initLayout(int colLimit, int rowLimit) throws Exception

	{



		// GridLayout lets a nonzero row count win: rowLimit 2 with 5 charts gives 3 columns. With
		// rowLimit 0, colLimit fixes the columns and rows grow as needed, and setting both to 0
		// throws.
		chartGridLayout.setColumns(colLimit);

		chartGridLayout.setRows(rowLimit);

		chartPanel.setLayout(chartGridLayout);

		footerPanel.setLayout(new GridLayout());

		setLayout(mainLayout);

		add(headerPanel, "North");

		add(chartPanel, "Center");

		add(footerPanel, "South");

		footerPanel.setMaximumSize(new Dimension(900, 150));

		footerPanel.setPreferredSize(new Dimension(900, 150));



	}



	final void setHeaderTexts(String primaryText, String secondaryText)

	{


		headerPanel.setPrimaryText(primaryText);

		headerPanel.setSecondaryText(secondaryText);


	}



}
