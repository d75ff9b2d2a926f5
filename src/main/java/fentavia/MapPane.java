/*
 * Shows a background image with links drawn as lines between child components placed at absolute
 * positions. `draw` or `drawL2` turns a list of pairs into start/end points plus a style per link,
 * using the current locations of named children, and stores them through `setitem`.
 * `paintComponent` then draws the image scaled by map size over image size at the set
 * transparency, and draws each stored link in one of two stroke setups read by `loadLinkDetails`.
 * Zoom and resize calls change the base and map sizes, which set that scale.
 */
package fentavia;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Paint;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class MapPane extends JPanel{
    
    /**
     * Pixel shift added to a child's location so a link starts or ends at that offset from the
     * child's top-left corner, not at the corner itself.
     */
    int offsetX = 49;
    int offsetY = 8;
    // Variable declaration
    private String imagePath = "img/default.gif";
    /**
     * Natural image size, reset from the loaded image on each paint; the divisor in
     * `getWidthScale` and `getHeightScale`.
     */
    double imageWidth = 800, imageHeight = 600;
    public double scale = 1;
    float transparency;
    /**
     * Link endpoints and styles by index, drawn up to the first null style; `setitem` replaces all
     * three arrays together.
     */
    private Point[] startPoints = new Point[512];
    private Point[] endPoints = new Point[512];
    private String[] linkStyles = new String[512];
    /**
     * Size the image is stretched to when painted; the base size is what the no-argument
     * `mapresize` restores.
     */
    double mapHeight;
    double mapWidth;
    double baseHeight;
    double baseWidth;  
    Color linkColor1 = Color.blue, linkColor2 = Color.red;
    float thickness1 = 1.6f, thickness2 = 1.6f;
    /**
     * Dash arrays for `BasicStroke`: the first is for "solid" links and any other style uses the
     * second.
     */
    float [] pattern1 = {20, 0, 0, 0};
    float [] pattern2 = {20, 5, 10, 5};


    public MapPane() 
    {
        mapHeight = imageHeight;
        mapWidth = imageWidth;
        baseHeight = imageHeight;
        baseWidth = imageWidth;
        transparency = 1f;
        setOpaque(false);
        setBackground(Color.lightGray);
        // Reads stroke settings before layout, so the defaults above are replaced when the data
        // file exists.
        loadLinkDetails();
        try {
            setupLayout();
        }
        catch(Exception e) 
        {
            e.printStackTrace();
        } 
    }

    protected void clear(Graphics g)
    {
        // Paints only the children, not this panel's own background or links.
        super.paintComponents(g);
    }
    public void clearitem(){
    }

    public void draw(Vector portPairs){

        int size = portPairs.size();
        Point [] start = new Point[size];
        Point [] end = new Point[size];
        String [] style = new String[size];

        for(int i = 0 ; i < size ; i++){

            start[i] = new Point();
            end[i] = new Point();
            String element = portPairs.get(i).toString();
            String tmp = element.substring(element.lastIndexOf(" ")+1);
            style[i] = tmp;

            String [] unitPair = portPairs.get(i).toString().split(" \\| ");
            if(unitPair.length >= 2 && !unitPair[0].equals("0.0.0.0/0.0.0.0") && !unitPair[1].equals("0.0.0.0/0.0.0.0")){
                if(getComponent(unitPair[0]) != null){
                        start[i].x = (int)getComponent(unitPair[0]).getLocation().getX() + offsetX;
                        start[i].y = (int)getComponent(unitPair[0]).getLocation().getY() + offsetY;
                }
                if(getComponent(unitPair[1]) != null){
                        end[i].x = (int)getComponent(unitPair[1]).getLocation().getX() + offsetX;
                        end[i].y = (int)getComponent(unitPair[1]).getLocation().getY() + offsetY;
                }
            }
        }

        setitem(start,end,style);
    }
    
    /**
     * Each element is split on "=" into two names, looked up as `L2ApUnit` children; every link
     * gets the "solid" style.
     */
    public void drawL2(Vector portPairs){

        int size = portPairs.size();
        Point [] start = new Point[size];
        Point [] end = new Point[size];
        String [] style = new String[size];

        for(int i = 0 ; i < size ; i++){

            start[i] = new Point();
            end[i] = new Point();
            style[i] = "solid";

            String [] unitPair = portPairs.get(i).toString().split("=");

            if(getComponent_L2(unitPair[0]) != null){
                start[i].x = (int)getComponent_L2(unitPair[0]).getLocation().getX() + offsetX;
                start[i].y = (int)getComponent_L2(unitPair[0]).getLocation().getY() + offsetY;
            }
            if(getComponent_L2(unitPair[1]) != null){
                end[i].x = (int)getComponent_L2(unitPair[1]).getLocation().getX() + offsetX;
                end[i].y = (int)getComponent_L2(unitPair[1]).getLocation().getY() + offsetY;
            }
        }

        setitem(start,end,style);
    }

    /**
     * `getWidth(null)` and `getHeight(null)` return -1 while the size is unknown; in that case the
     * old map and base sizes are kept for that axis.
     */
    private void updateImageSize()
    {

        ImageIcon icon = new ImageIcon(imagePath);
        Image img = icon.getImage();
        imageWidth = img.getWidth(null);
        imageHeight = img.getHeight(null);

        if( imageWidth != -1)
        {
            mapWidth = imageWidth;
            baseWidth = imageWidth;
        }
        if( imageHeight != -1)
        {
            mapHeight = imageHeight;
            baseHeight = imageHeight;
        }
    }

    public ApUnit getComponent(String name)
    {
        // One leading "*" is ignored, so "*A" and "A" find the same child.
        if(name.startsWith("*")){
            name = name.substring(1);
        }
        // The first child with an equal name is returned; a match that is not an `ApUnit` throws
        // `ClassCastException`.
        for(int k = 0; k < getComponentCount(); k++)
            if(getComponent(k).getName().equals(name))
                return (ApUnit)getComponent(k);
        return null;
    }
    
    public L2ApUnit getComponent_L2(String name)
    {
        for(int k = 0; k < getComponentCount(); k++)
            if(getComponent(k).getName().equals(name))
                return (L2ApUnit)getComponent(k);
        return null;
    }
    /**
     * Called on every paint, so a new `imagePath` takes effect without other setup. If the image
     * does not load completely, the default image is used, and its size becomes `imageWidth` and
     * `imageHeight`.
     */
    private Image loadImage()
    {      
        Image image = null;
        try{                        
            ImageIcon icon = new ImageIcon(imagePath);   
            int stat = icon.getImageLoadStatus();
            if (stat != MediaTracker.COMPLETE) {
                icon = new ImageIcon("img/default.gif"); 
            }
            image = icon.getImage();
            imageWidth = image.getWidth(null);    
            imageHeight = image.getHeight(null);
        }
        catch(Exception e) 
        {
            e.printStackTrace();                    
        }
        return image;
    }

    public String getImagePath()
    {
        return imagePath;          
    }

    public Dimension getMapSize()
    {
        return new Dimension((int)mapWidth, (int)mapHeight);
    }

    /**
     * Ratio of displayed to natural width, e.g. a map width of 1600 over an image width of 800
     * gives a scale of 2.
     */
    private double getWidthScale()
    {
        return (mapWidth / imageWidth) ;
    }

    private double getHeightScale()
    {
        return (mapHeight / imageHeight);
    }

    public float getTransparency()
    {
        return transparency;
    }

    private void initPoints()
    {
        for(int i = 0 ; i< 512 ; i++){
            startPoints[i] = new Point(); 
            endPoints[i] = new Point(); 
          
        }
    }

    /**
     * A null layout keeps each child where its own bounds put it; `draw` reads those locations as
     * link endpoints.
     */
    private void setupLayout() throws Exception {
        this.setBorder(BorderFactory.createEtchedBorder());
        this.setMinimumSize(new Dimension(0,0));
        this.setPreferredSize(new Dimension(0,0));
        this.setLayout(null);
        // Fills all 512 slots, but `linkStyles` stays all null, so no link is drawn until
        // `setitem` is called.
        initPoints();
    }
    final void loadLinkDetails()
    {
        // To Read Link details from *.DAT file
        FileInputStream fis = null;
        try
        {
            // Expects one serialized `LinkClass` in this relative path; if the file is missing,
            // the defaults are written back into the existing pattern arrays.
            fis = new FileInputStream("./Data/linkDetails.DAT");
            ObjectInputStream os = new ObjectInputStream(fis);
            LinkClass linkDetails = (LinkClass) os.readObject();
            pattern1 = linkDetails.getPattern1();
            thickness1 = linkDetails.getThickness1();
            linkColor1 = linkDetails.getLinkColor1();
            pattern2 = linkDetails.getPattern2();
            thickness2 = linkDetails.getThickness2();
            linkColor2 = linkDetails.getLinkColor2();
            fis.close();
            os.close();


        }
        catch(FileNotFoundException fne)
        {
            pattern1[0] = 20;
            pattern1[1] = 0;
            pattern1[2] = 0;
            pattern1[3] = 0;
            pattern2[0] = 20;
            pattern2[1] = 5;
            pattern2[2] = 10;
            pattern2[3] = 5;
            thickness1 = 1.6f;
            thickness2 = 1.6f;
            linkColor1 = Color.blue;
            linkColor2 = Color.red;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if(fis != null)
                    fis.close();
            }
            catch(Exception e)
            {
            }
        }
    }
    private static AlphaComposite createComposite(float alpha){
        // `getInstance` throws `IllegalArgumentException` unless alpha is between 0 and 1.
        return (AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
    }

    /**
     * The map size takes the raw values, but a preferred-size axis above 400 becomes 0. For
     * example, (500, 300) gives a map of 500x300 and a preferred size of 0x300.
     */
    public void mapresize(int x, int y)
    {
        mapHeight = y;
        mapWidth = x;
        if(x > 400)
            x = 0;
        if(y > 400)
            y = 0;
        this.setPreferredSize(new Dimension(x,y));
    }

    public void mapresize()
    {
        mapHeight = baseHeight;
        mapWidth = baseWidth;
        this.setPreferredSize(new Dimension((int)mapWidth,(int)mapHeight));
    }

    /**
     * The zoom is accepted when enlarging, or when the shrunk base still reaches the given size on
     * either axis. For example, with a base of 800x600 and a size of 700x500, 0.9 gives 720x540
     * (accepted) but 0.8 gives 640x480 (rejected). Base sizes multiply on each call, and the map
     * size changes only when `mapresize()` runs.
     */
    public boolean mapzoom(double scale,Dimension dim)
    {
        if(scale > 1 || scale*baseHeight >= dim.getHeight() || scale*baseWidth >= dim.getWidth()){
            this.scale = scale;
            baseHeight = baseHeight*scale;
            baseWidth = baseWidth*scale;
            return true;
        }
        return false;
    }

    protected void paintComponent(Graphics g) 
    {
        Graphics2D translucentImage = null;
        Graphics2D transparentLine = null;

        super.paintComponent(g);
        // Two copies, so the scale transform applies to the image only; lines stay in the panel's
        // own pixel coordinates.
        transparentLine = (Graphics2D)g.create();
        translucentImage = (Graphics2D)g.create();

        AffineTransform transform = new AffineTransform();
        Insets ins = getInsets();      
        transform.translate(ins.left, ins.top);
        transform.scale(getWidthScale(), getHeightScale());
        translucentImage.transform(transform);;        

        Image img = loadImage();    
        if(null != img)
        {              
            Composite savedComposite = translucentImage.getComposite();

            // set image transparency
            translucentImage.setComposite(createComposite(transparency));
            translucentImage.drawImage(img, 0, 0, this); 
            translucentImage.setComposite(savedComposite);
        }    

        // Save the Paint.
        Paint savePaint = g.getColor();

        // Stops at the first null style, so shorter arrays from `setitem` end the loop at their
        // length.
        for(int i = 0 ; i < linkStyles.length ; i++)
        {
            if(linkStyles[i] == null)
            {
                break;
            }
            if(linkStyles[i].equals("solid"))
            {
                transparentLine.setColor(linkColor1);
                transparentLine.setStroke( new BasicStroke(thickness1,
                    BasicStroke.CAP_BUTT,
                    BasicStroke.JOIN_MITER, 10f, pattern1, 0.0f ) );
                transparentLine.drawLine((int)startPoints[i].getX(),(int)startPoints[i].getY(),(int)endPoints[i].getX(),(int)endPoints[i].getY());
            }
            else
            {
                transparentLine.setColor(linkColor2);
                transparentLine.setStroke( new BasicStroke(thickness2,
                    BasicStroke.CAP_BUTT,
                    BasicStroke.JOIN_MITER, 10f, pattern2, 0.0f ) );
                transparentLine.drawLine((int)startPoints[i].getX(),(int)startPoints[i].getY(),(int)endPoints[i].getX(),(int)endPoints[i].getY());
            }
            // Resets colour and stroke after each line so the next link starts from a known state.
            transparentLine.setPaint(savePaint);
            transparentLine.setStroke( new BasicStroke(1f ));
        }
        transparentLine.dispose();
        translucentImage.dispose();

    }


    public void resetTransparency()
    {
        transparency = 1;
    }

    public void setImagePath(String imgPath)
    {
        imagePath = imgPath;        
        updateImageSize();
    }    

    public void setTranparency(float transparency)
    {
        this.transparency = transparency;
    }

    public void setitem(Point[] start,Point[] end, String[] style){

        startPoints = start;
        endPoints = end;
        linkStyles = style;
    }
}
