package com.alipay.security.mobile.module.commonutils;

import android.os.Process;

class SingleThreadPool$1
  implements Runnable
{
  public final SingleThreadPool pool;

  public SingleThreadPool$1(SingleThreadPool pool)
  {
    this.pool = pool;
  }

  @Override
  public void run()
  {
    try
    {
      Process.setThreadPriority(0);
      while (true)
      {
        if (this.pool.mTaskQueue.isEmpty())
          return;
        Runnable task = (Runnable)this.pool.mTaskQueue.pollFirst();
        if (task != null)
          task.run();
      }
    }
    catch (Exception e)
    {
      return;
    }
    finally
    {
      this.pool.workThread = null;
    }
  }
}
