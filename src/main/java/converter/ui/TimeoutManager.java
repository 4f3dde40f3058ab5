package converter.ui;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

public class TimeoutManager extends EventQueue implements ActionListener {
    protected static TimeoutManager instance = null;
    protected boolean isActive;
    /**
     * The default timeout is 5 minutes, or 300000 ms.
     */
    protected static int interval = 5 * 1000 * 60;
    protected javax.swing.Timer timer;
    protected long lastActiveTime;
    TextConverterUI ui;
    

    static {

        String timeout = System.getProperty("InactiveTimeout");
        if (timeout != null) {
            try {
                // The property is in minutes. For example, InactiveTimeout=10 gives 600000 ms.
                interval = (Integer.parseInt(timeout)) * 60 * 1000;
            } catch (Exception ex) {
               
              // A value that does not parse sets the interval to 0, and the constructor then
              // starts no timer.
              interval = 0; 
                //if error , by default there is no time out
            }
        }        
        // This must run after the interval has been set, because the constructor reads it.
        instance = new TimeoutManager();
    }

    void setUI(TextConverterUI ui) {
        this.ui = ui;
    }

    public static TimeoutManager getInstance() {
        return instance;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
        if (this.isActive) {
            lastActiveTime = System.currentTimeMillis();
        }
    }

    /**
     * Construction...  Set up the timer and start it, unless the timeout is disabled.
     */
    public TimeoutManager() {
        if (interval != 0 ) {
            this.isActive   = false;
            this.lastActiveTime = System.currentTimeMillis();
            timer           = new javax.swing.Timer(interval, this);
            timer.start();
        }
    }

    /**
     *  Create our own Event Queue so that we can
     *  get notified when any event is posted
     */
    protected void dispatchEvent(AWTEvent event) {
        // Activity is recorded only after the event has been dispatched, and only key and mouse
        // releases count.
        super.dispatchEvent(event);
        // Check only for these events...
        switch (event.getID()) {
        case KeyEvent.KEY_RELEASED:
        case MouseEvent.MOUSE_RELEASED:
            setActive(true);
            break;
        }
    }

    /**
     *  ActionListener Interface
     *  If the timer has gone off with no events then
     *  call the users timeout routine.
     */
    public void actionPerformed(ActionEvent e) {
        if (this.isActive) {
            // see if we have been quiet long enough...
            long currTime   = System.currentTimeMillis();
            // Example: interval 300000 ms with the last activity 100000 ms ago gives diff 100000
            // and delta 200000. The timer is then re-armed for 200000 ms, so the lock comes a full
            // interval after the last activity.
            int diff        = (int)(currTime - lastActiveTime);
            int delta       = interval - diff;
            
            // If 2 seconds or less remain, this tick is treated as a timeout.
            if (delta > 2000) {
                // user must have been active so reset the timer interval
                timer.setInitialDelay(delta);
                timer.restart();
                // Clearing the flag means the next tick locks unless new activity is recorded
                // first.
                setActive(false);
                return;
            }
        }

        // We are here because the user has truly timed out
        // so restart timer and call the timeout function...
        timer.setInitialDelay(interval);
        timer.restart();
        // notify the user code
        // The lock runs only when a UI has been set and it is not already locked.
        if (ui != null && !ui.isLocked)
            ui.lockConverterMenuItem_ActionEvents();
    }
}
