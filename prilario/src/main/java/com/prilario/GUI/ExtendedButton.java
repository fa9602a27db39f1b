/*
 * A Swing button that paints a channel alias in 20-point text and, once setData1 is called, a
 * second string below it. Each click calls the main panel's selectChannel with the number given at
 * construction.
 */
package com.prilario.GUI;

import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JButton;

public class ExtendedButton extends JButton {
    private String channelAlias;
    private String data1;
    private ChannelState channelState; 
    
    public ExtendedButton(String channelAlias, SplitPaneDemo2 mainPanel, Integer num, ChannelState channelState) {
        this.channelAlias=channelAlias;
        addActionListener(new MyActionListener(mainPanel, num));
        this.channelState=channelState;
    }
    
    public void setData1(String data1) {
        this.data1=data1;
        // Repaints so the new text shows at once instead of waiting for the next repaint.
        repaint();
    }
    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        Font f = g.getFont();
        Font newFont = new Font(f.getName(), f.getStyle(), 20);
        g.setFont(newFont);
        g.drawString(channelAlias, 45, 25);
        if (data1!=null) g.drawString(data1, 25, 60);
        // Restores the caller's font so painting that follows on the same Graphics is not drawn at
        // 20 points.
        g.setFont(f);
    }

    public void setChannelState(ChannelState channelState) {
        this.channelState = channelState;
        repaint();
    }
    
}
