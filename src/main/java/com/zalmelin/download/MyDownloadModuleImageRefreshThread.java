/*
 * Runs one low-priority background worker that downloads the small and large images of download
 * modules, stores them through AppUtil.sysDataDb and asks the UI thread to repaint the affected
 * tree node. queueImageRefresh adds or updates a request in the shared pending list and starts a
 * worker when none is alive. run takes requests from the front of that list one at a time and
 * clears instance once the list is empty. Both sides hold syncLock around pending and instance, so
 * a request queued just as the worker finishes still gets a worker.
 */
package com.zalmelin.download;

import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.uiutil.MyTree;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.IOException;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class MyDownloadModuleImageRefreshThread
  extends Thread {
  // The currently running worker thread:
  private static MyDownloadModuleImageRefreshThread instance         = null;

  /**
   * Each entry is a four-element MyVector holding node index (Integer), tree, tree node and row,
   * in that order; it is read and changed only while holding syncLock.
   */
  private static MyVector                           pending          = new MyVector();

  /**
   * Monitor for both pending and instance; every access to either goes through a synchronized
   * block on this object.
   */
  private static String                             syncLock         = "syncVar";

  /**
   * Queues a refresh of the module images for the node in the tree and
   * starts the worker thread if it isn't running.
   */
  public static void queueImageRefresh(
      int nodeIndex,
      MyTree tree,
      DefaultMutableTreeNode treeNode,
      int row){
    synchronized (syncLock) {
      boolean replaced = false;
      // A request for a node index that is already waiting is updated in place rather than added
      // again, so repeated refreshes of one node cost a single download.
      for (int t = 0; t < pending.size(); t++) {
        MyVector p = (MyVector) pending.get(t);
        int iNodeIndex = ((Integer) p.get(0)).intValue();
        if (iNodeIndex == nodeIndex) {
          p.set(1, tree);
          p.set(2, treeNode);
          p.set(3, row);
          replaced = true;
          break;
        }
      }
      if (!replaced) {
        MyVector n = new MyVector(4, (byte) 0);
        n.add(nodeIndex);
        n.add(tree);
        n.add(treeNode);
        n.add(row);
        // With 0, 1 or 2 requests waiting, the new one is appended; from 3 on it goes to index 0
        // and is served next. For example, with 3 entries queued a fourth is inserted at the
        // front.
        if (pending.size() > 2) {
          pending.add(0, n);
        } else {
          pending.add(n);
        }
      }
      // A new worker is started when none was ever created or the last one has ended; run clears
      // instance under this same lock, so no queued request is left without a worker.
      if (instance == null || !instance.isAlive()) {
        instance = new MyDownloadModuleImageRefreshThread();
        instance.start();
      }
    }
  }

  private MyDownloadModuleImageRefreshThread() {
    setPriority(MIN_PRIORITY);
  }

  @Override
  public void run() {
    // An IOException from any download ends the loop quietly; requests still in pending wait until
    // the next queueImageRefresh finds this thread dead and starts another.
    try {
      while (true) {
        MyVector p;
        synchronized (syncLock) {
          if (pending.size() == 0) {
            // Clears the shared reference only while it still names this thread.
            if (instance == this) {
              instance = null;
            }
            break;
          }
          p = (MyVector) pending.get(0);
          // The entry leaves the list inside the lock, so a later queueImageRefresh for the same
          // node creates a new entry instead of changing this one.
          pending.removeAtIndex(0);
        }
        int nodeIndex = ((Integer) p.get(0)).intValue();
        // Callers must pass a MyDownloadTree here; any other MyTree raises a ClassCastException,
        // which the Throwable handler reports and which ends the worker.
        MyDownloadTree tree = (MyDownloadTree) p.get(1);
        DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) p.get(2);
        p.get(3);

        //
        // Refresh the small and large module image:
        //
        MyDataStore d = AppUtil.sysDataDb.getDownloadDetail(nodeIndex);
        // Nodes without a detail row, or with either image URL empty, are skipped without any
        // download.
        if (d != null && d.getRowCount2() > 0) {
          String du = d.getStringAt(0, "small_image_url");
          String dul = d.getStringAt(0, "large_image_url");
          if (!MyUtil.isEmpty(du) && !MyUtil.isEmpty(dul)) {
            byte b[] = MyUtil.downloadBytes(du);
            // Saving needs a non-null small image; the large image is saved as whatever
            // downloadBytes returned for it.
            if (b != null) {
              byte bLarge[] = MyUtil.downloadBytes(dul);
              AppUtil.sysDataDb.saveDetailImages(nodeIndex, b, bLarge);
              scheduleTreeUpdate(tree, treeNode);
            }
          }
        }
      } //while
    } catch (final IOException e) {
      // Stopping the module image updates in case of an exception
    } catch (final Throwable e) {
      MyUtil.handleError(e);
    }
  }
  /**
   * The model change is posted to the UI thread, where Swing models must be changed; nodeChanged
   * makes the tree render that node again with its new images.
   */
  public static void scheduleTreeUpdate(final MyTree tree, final DefaultMutableTreeNode treeNode) {
    MyUtil.runInUiThread(new Runnable() {
      public void run() {
        ((DefaultTreeModel) tree.getModel()).nodeChanged(treeNode);
      }
    });
  }
}
