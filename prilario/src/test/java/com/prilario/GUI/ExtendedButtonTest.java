/*
 * Checks that clicking an ExtendedButton makes its SplitPaneDemo2 show that button's channel
 * number.
 */
package com.prilario.GUI;

import static org.junit.Assert.assertEquals;

import javax.swing.JLabel;

import org.junit.Test;

public class ExtendedButtonTest {
    @Test
    public void clickSelectsItsChannel() {
        SplitPaneDemo2 splitPane = new SplitPaneDemo2();
        ExtendedButton button = new ExtendedButton("K2", splitPane, 2, new ChannelState());
        button.doClick();
        // The right component is the label set in SplitPaneDemo2's constructor.
        assertEquals("Канал 2", ((JLabel) splitPane.getRightComponent()).getText());
    }
}
