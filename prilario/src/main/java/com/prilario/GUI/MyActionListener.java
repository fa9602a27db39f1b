/*
 * Forwards each click to the main panel's selectChannel with the channel number fixed at
 * construction.
 */
package com.prilario.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MyActionListener implements ActionListener {
    
    SplitPaneDemo2 mainPanel;
    Integer num;
    
    MyActionListener(SplitPaneDemo2 mainPanel, Integer num){
        this.mainPanel=mainPanel;
        this.num=num;
    }
    
    public void actionPerformed(ActionEvent e) {
        mainPanel.selectChannel(num);
    } 
    
}
