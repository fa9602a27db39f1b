// Example: three channel buttons beside a SplitPaneDemo2; a click selects the button's channel.
import com.prilario.GUI.ChannelState;
import com.prilario.GUI.ExtendedButton;
import com.prilario.GUI.SplitPaneDemo2;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class ChannelButtonsExample {
    public static void main(String[] args) {
        SplitPaneDemo2 splitPane = new SplitPaneDemo2();
        // A null layout makes the panel place nothing itself, so each button is shown only at the
        // bounds set in the loop below.
        JPanel buttons = new JPanel(null);
        String[][] channels = {{"K1", "12.5"}, {"K2", "7.25"}, {"K3", "0.0"}};
        for (int i = 0; i < channels.length; i++) {
            // Channel numbers are 1-based: the first row, K1, gets channel 1, and a click on it
            // makes the right-hand label show "Канал 1".
            ExtendedButton button = new ExtendedButton(channels[i][0], splitPane, i + 1, new ChannelState());
            button.setData1(channels[i][1]);
            // Buttons are 80 px high on a 90 px pitch, so they stand 10 px apart: the third one
            // spans y 190 to 270.
            button.setBounds(10, 10 + 90 * i, 160, 80);
            buttons.add(button);
        }
        splitPane.setLeftComponent(buttons);
        // Buttons end at x 170 (10 + 160), so a divider at 180 keeps them all visible in the left
        // pane.
        splitPane.setDividerLocation(180);
        JFrame frame = new JFrame("Каналы");
        frame.add(splitPane);
        frame.setSize(420, 320);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
    }
}
