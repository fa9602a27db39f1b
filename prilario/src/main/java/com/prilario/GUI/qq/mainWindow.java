/*
 * Main frame for three units. It reads a status reply over the serial link to set each unit's mode
 * flags, draws each unit's valve, tap and tank level from shared Boolean arrays, shows times and
 * cycle counts in a table, and sends a command frame when a button is clicked. State lives in
 * public three-entry arrays that the paint code and the table model read, so their contents can be
 * updated in place and shown on the next repaint. Construction also installs a tray icon,
 * publishes the frame in INSTANSE and starts the work thread. A failed serial exchange puts the
 * same red error text into ErrJLabel.
 */
package com.prilario.GUI.qq;

import com.prilario.SerConn.SerialConnection;
import com.prilario.util.PrilarioUtils;
import com.prilario.util.WorkThread;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class mainWindow extends JFrame {
    
    /**
     * Set in the constructor before the work thread starts, and null until then.
     */
    public static mainWindow INSTANSE;
    
    private JMenuBar menuBar;
    /**
     * getSystemTray throws UnsupportedOperationException where no system tray is supported, so
     * construction fails there.
     */
    private SystemTray systemTray = SystemTray.getSystemTray();
    
    private JButton opButt1,opButt2,opButt3,closeButt1,closeButt2,closeButt3;
    
    /**
     * Each array has one entry per unit, indexed 0 to 2. AC is also handed to the table model,
     * which keeps its own reference, so AC must be changed in place, not reassigned, for the table
     * to follow.
     */
    public Boolean [] kran,LL,AL,OK,ZK,AC;
    
    MyTableModel model;
    public int[] NDay;
    public int[] NAll;
    public long[] t1;
    public long[] t2;
    public long[] t3;
    private JTable table;
    /**
     * Runs before the constructor body. The helper's argument order is width, height, x, y, so
     * this label is 400 by 20 at (200, 310).
     */
    public JLabel ErrJLabel=(JLabel) add(new JLabel(""), 400, 20, 200, 310);
    
    public mainWindow() throws IOException, AWTException {
        ErrJLabel.setForeground(Color.RED);
        ErrJLabel.setFont(new Font("Verdana", Font.PLAIN, 16) );
        // The images are read from ./pic relative to the working directory. An unreadable file
        // throws IOException, which aborts construction.
        final BufferedImage
                openKlapan = ImageIO.read(new File("./pic/openedKlapan.bmp")),
                closedKlapan = ImageIO.read(new File("./pic/closedKlapan.bmp")),
                closedKran = ImageIO.read(new File("./pic/closedKran.bmp")),
                openedKran = ImageIO.read(new File("./pic/openedKran.bmp")),
                yellowKran = ImageIO.read(new File("./pic/yellowKran.bmp"));
        kran = new Boolean[] {false, false, false};
        AL = new Boolean[] {false, false, false};
        LL = new Boolean[] {false, false, false};
        OK = new Boolean[] {false, false, false};
        ZK = new Boolean[] {false, false, false};
        // These are defaults until the device reply below overrides them. In the table, true shows
        // as automatic mode and false as remote mode.
        AC = new Boolean[] {false, true, false};
        NDay = new int[3];
        NAll = new int[3];
        t1 = new long[3];
        t2 = new long[3];
        t3 = new long[3];
        SerialConnection sc=SerialConnection.INSTANSE;
        try{
            // Bytes 40 to 42 of the reply hold one flag per unit, and any non-zero byte counts as
            // true. A reply shorter than 43 bytes throws into the catch, which keeps the defaults,
            // and the window is still built.
            byte[] arr=sc.writeMessage(PrilarioUtils.addComputedCheckSum(new byte[]{0,0x03,0,0,0,0}));
            AC[0]=arr[40]!=0;
            AC[1]=arr[41]!=0;
            AC[2]=arr[42]!=0;
        }catch(Exception e){
            ErrJLabel.setText("Нарушен канал связи МПКУ-50 с ВУ");
        }
        // Closing the window only disposes the frame; the tray menu's Exit is what ends the
        // process.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // The icon is loaded from the classpath beside this class. Clicking it shows the window
        // again after it is closed or hidden.
        TrayIcon trayIcon=new TrayIcon(ImageIO.read(mainWindow.class.getResource("ico.gif")),
                "Управление сбросом жидкости БГО");
        trayIcon.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                setVisible(true);
            }
        });

        panel = new JPanel() {
            @Override
            public void paint(Graphics g) {
                // Draws three units 300 px apart, each time clearing the area with light grey
                // first. Lamps are green when their flag is true and red when it is false.
                int x=60;
                int y=20;
                Color oldColor=g.getColor();
                g.setColor(new Color(240,240,240));
                g.fillRect(0, 10, 850, 180);
                for(int i=0;i<3;i++){
                    g.drawImage(kran[i]?openKlapan:closedKlapan, x-60, y+80, null);
                    // ZK takes precedence: closedKran if ZK is true, else openedKran if OK is
                    // true, else yellowKran.
                    g.drawImage(ZK[i]?closedKran:OK[i]?openedKran:yellowKran, x+20, y+80, null);
                    g.setColor(Color.BLACK);
                    g.drawString("Аварийный", x+100, 40);
                    g.drawString("уровень",x+100,50);
                    g.drawString(LL[i]?"Верхний":"Нижний",x+100,70);
                    g.drawString("уровень",x+100,80);

                    g.drawRect(x+13, y,48,78);
                    g.drawRect(x+12, y-1,50,80);

                    g.drawLine(x+63, y+19, x+75, y+19);
                    g.drawLine(x+63, y+20, x+75, y+20);
                    g.fillOval(x+76, y+12, 15, 15);

                    g.setColor(AL[i]?Color.GREEN:Color.RED);
                    g.fillOval(x+78, y+14, 11, 11);
                    g.setColor(Color.BLACK);

                    g.drawLine(x+63, y+50, x+75, y+50);
                    g.drawLine(x+63, y+51, x+75, y+51);
                    g.fillOval(x+76, y+43, 15, 15);
                    g.setColor(LL[i]?Color.GREEN:Color.RED);
                    g.fillOval(x+78, y+45, 11, 11);

                    // The fill top follows the highest level flag: AL gives y+10, LL gives y+40,
                    // and otherwise y+60. The height 77+y-yTmp keeps the bottom at y+78. Example
                    // with y=20 and AL true: top 31, height 67, bottom 98.
                    int yTmp=AL[i]?y+10:LL[i]?y+40:y+60;
                    g.setColor(new Color(0,128,192));
                    g.fillRect(x+14, yTmp+1,47,77+y-yTmp);
                    
                    g.setColor(oldColor);
                    x+=300;
                }
            }
        };
        // The panel is 850 by 450 at (20, 10).
        this.add(panel, 850, 450, 20, 10);
        
        // The captions sit at x 90, 390 and 690, matching the 300 px step of the panel's drawing
        // loop.
        JLabel l=new JLabel("БГО 1");
        l.setSize(100,20);
        l.setLocation(90,5);
        this.add(l);
        l=new JLabel("БГО 2");
        l.setSize(100,20);
        l.setLocation(390,5);
        this.add(l);
        l=new JLabel("БГО 3");
        l.setSize(100,20);
        l.setLocation(690,5);
        this.add(l);
        
        panel.setBackground(new Color(100, 100, 100));
        
        final PopupMenu popupMenu=new PopupMenu();
        MenuItem item=new MenuItem("Exit");
        item.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
                System.exit(0);
            }
        });
        popupMenu.add(item);
        trayIcon.setPopupMenu(popupMenu);

        // add throws AWTException if the tray cannot take the icon, which aborts construction.
        systemTray.add(trayIcon);

        setSize(900, 600);
        setLocation(50, 50);
        setTitle("Управление сбросом жидкости БГО");
        setResizable(false);
        INSTANSE = this;
        // With a null layout, each component added after this keeps the size and location the add
        // helper gives it.
        setLayout(null);
        this.setJMenuBar(menuBar);

        // The button pairs sit at x 20, 320 and 620, in line with the three drawn units.
        opButt1=(JButton) add(new JButton("Открыть K203"), 120, 20, 20, 340);
        closeButt1=(JButton) add(new JButton("Закрыть K203"), 120, 20, 20, 370);
        opButt2=(JButton) add(new JButton("Открыть K203"), 120, 20, 320, 340);
        closeButt2=(JButton) add(new JButton("Закрыть K203"), 120, 20, 320, 370);
        opButt3=(JButton) add(new JButton("Открыть K203"), 120, 20, 620, 340);
        closeButt3=(JButton) add(new JButton("Закрыть K203"), 120, 20, 620, 370);

        // The model receives the same arrays the fields refer to, so in-place updates show in both
        // the table and the panel.
        model = new MyTableModel(NDay, NAll, t1, t2, t3, AC);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        // In GMT the format shows a millisecond count as a duration: 3,725,000 ms gives 01:02:05.
        // HH runs from 00 to 23, so a day or more wraps around.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        model.setFormat(format);
        table = new JTable(model);
        add(new JScrollPane(table), 850, 120, 20, 410);
        
        // Starts only after INSTANSE, the arrays and the table model exist.
        WorkThread.getInstanse().StartWork();
        
        // Each button sends one checksummed frame. The frames differ only in their last two bytes:
        // the fifth is 0 for open and 1 for close, and the sixth is the unit index 0 to 2.
        opButt1.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                SerialConnection sc=SerialConnection.INSTANSE;
                try{
                    sc.writeMessage(PrilarioUtils.addComputedCheckSum(new byte[]{0,66,0,0,0,0}));
                }catch(Exception e){
                    ErrJLabel.setText("Нарушен канал связи МПКУ-50 с ВУ");
                }
            }
        });
        opButt2.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                SerialConnection sc=SerialConnection.INSTANSE;
                try{
                    sc.writeMessage(PrilarioUtils.addComputedCheckSum(new byte[]{0,66,0,0,0,1}));
                    // This frame is sent only if the first exchange did not throw.
                    sc.writeMessage(PrilarioUtils.addComputedCheckSum(new byte[]{0,6,0,0,0,1}));
                }catch(Exception e){
                    ErrJLabel.setText("Нарушен канал связи МПКУ-50 с ВУ");
                }
            }
        });
        opButt3.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                SerialConnection sc=SerialConnection.INSTANSE;
                try{
                    sc.writeMessage(PrilarioUtils.addComputedCheckSum(new byte[]{0,66,0,0,0,2}));
                }catch(Exception e){
                    ErrJLabel.setText("Нарушен канал связи МПКУ-50 с ВУ");
                }
            }
        });
        closeButt1.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                SerialConnection sc=SerialConnection.INSTANSE;
                try{
                    sc.writeMessage(PrilarioUtils.addComputedCheckSum(new byte[]{0,66,0,0,1,0}));
                }catch(Exception e){
                    ErrJLabel.setText("Нарушен канал связи МПКУ-50 с ВУ");
                }
            }
        });
        closeButt2.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                SerialConnection sc=SerialConnection.INSTANSE;
                try{
                    sc.writeMessage(PrilarioUtils.addComputedCheckSum(new byte[]{0,66,0,0,1,1}));
                }catch(Exception e){
                    ErrJLabel.setText("Нарушен канал связи МПКУ-50 с ВУ");
                }
            }
        });
        closeButt3.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                SerialConnection sc=SerialConnection.INSTANSE;
                try{
                    sc.writeMessage(PrilarioUtils.addComputedCheckSum(new byte[]{0,66,0,0,1,2}));
                }catch(Exception e){
                    ErrJLabel.setText("Нарушен канал связи МПКУ-50 с ВУ");
                }
            }
        });
    }

    /**
     * Builds the frame on the calling thread, then centres it, replacing the (50, 50) location set
     * in the constructor.
     */
    public static void main(String[] args) throws IOException, AWTException {
        mainWindow trayWindow = new mainWindow();
        trayWindow.setLocationRelativeTo(null);
        trayWindow.setVisible(true);
    }

    public JPanel panel;

    /**
     * Sizes, places and adds the component, then returns it so callers can cast it and keep it.
     * The arguments run width, height, x, y.
     */
    Component add(Component c,int w,int h,int x,int y){
        c.setSize(w, h);
        c.setLocation(x,y);
        add(c);
        return c;
    }
}
