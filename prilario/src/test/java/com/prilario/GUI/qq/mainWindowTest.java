package com.prilario.GUI.qq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prilario.Mpku50;

import java.awt.Component;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class mainWindowTest {
    private static final String LINK_LOST = "Нарушен канал связи МПКУ-50 с ВУ";

    @Test
    public void showsTheControllerStateAndDrivesK203() throws Exception {
        Mpku50 mpku50 = new Mpku50();
        try {
            mainWindow.main(new String[0]);
            mainWindow w = mainWindow.INSTANSE;
            // NAll[0] reaching 120 marks a completed poll, since one pass fills every array.
            await(() -> w.NAll[0] == 120);
            assertArrayEquals(new int[]{3, 0, 7}, w.NDay);
            // These are the raw times multiplied by 1000 in WorkThread.
            assertArrayEquals(new long[]{600000, 0, 125000}, w.t2);
            assertArrayEquals(new Boolean[]{true, false, false}, w.LL);
            assertArrayEquals(new Boolean[]{false, false, true}, w.AL);
            assertEquals("00:10:00", w.model.getValueAt(1, 1));
            assertEquals("01:00:00", w.model.getValueAt(2, 1));
            assertEquals("", w.model.getValueAt(0, 2));
            assertEquals("дистанционный", w.model.getValueAt(5, 2));

            click(w, "Открыть K203");
            await(() -> w.kran[0] && w.OK[0] && !w.ZK[0]);
            assertArrayEquals(new Boolean[]{true, false, false}, w.kran);
            click(w, "Закрыть K203");
            await(() -> !w.kran[0] && !w.OK[0] && w.ZK[0]);

            // A stopped process answers nothing, so the next request fails.
            mpku50.signal("STOP");
            await(() -> LINK_LOST.equals(w.ErrJLabel.getText()));
            // the poller has just failed and sleeps: a click whose command is lost shows the line itself
            SwingUtilities.invokeAndWait(() -> w.ErrJLabel.setText(""));
            click(w, "Закрыть K203");
            assertEquals(LINK_LOST, w.ErrJLabel.getText());
            mpku50.signal("CONT");
            await(() -> w.ErrJLabel.getText().isEmpty());
        } finally {
            // stop resumes the process first, so cleanup works even after a failed assertion.
            mpku50.stop();
        }
    }

    /** Clicks the first button with this text: the one of БГО 1. */
    private static void click(mainWindow w, String text) throws Exception {
        // When no button matches, this returns without clicking and the following await then
        // fails.
        for (Component c : w.getContentPane().getComponents()) {
            if (c instanceof JButton && text.equals(((JButton) c).getText())) {
                SwingUtilities.invokeAndWait(((JButton) c)::doClick);
                return;
            }
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 checks 100 ms apart, about 20 s; the final assert rechecks once more.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }
}
