package com.zalmelin.strongjoin;

import com.zalmelin.util.MyUtil;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Saves the pairs of the current verse and the pair files when the Strong join window is closed.
 */
public class MyWindowAdapter extends WindowAdapter {
  private MyStrongJoinFrame frame;

  public MyWindowAdapter(MyStrongJoinFrame frame) {
    this.frame = frame;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    try {
      this.frame.savePair();
      this.frame.savePairs();
    } catch (Throwable t) {
      MyUtil.handleException(t);
    }
    this.frame.setVisible(false);
  }
}
