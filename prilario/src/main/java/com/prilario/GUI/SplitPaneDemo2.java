package com.prilario.GUI;

import javax.swing.JLabel;
import javax.swing.JSplitPane;

/** The channel buttons on the left, the selected channel on the right. */
public class SplitPaneDemo2 extends JSplitPane {
    private final JLabel channelLabel = new JLabel("Канал не выбран", JLabel.CENTER);

    public SplitPaneDemo2() {
        super(HORIZONTAL_SPLIT);
        setRightComponent(channelLabel);
    }

    /**
     * Only the label text changes; a null num shows as "Канал null".
     */
    public void selectChannel(Integer num) {
        channelLabel.setText("Канал " + num);
    }
}
