/*
 * getBuf hands out the first kept buffer at least as long as asked, which may be longer. Callers
 * must therefore use the counts they read or write, not the array length.
 */
package com.galbelia.selfads.vollery.toolbox;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps returned byte buffers, up to a total size, and hands them out again.
 */
public class ByteArrayPool
{
  private final List<byte[]> mBuffers = new ArrayList<byte[]>();
  private final int mSizeLimit;
  private int mCurrentSize = 0;

  public ByteArrayPool(int sizeLimit)
  {
    this.mSizeLimit = sizeLimit;
  }

  public synchronized byte[] getBuf(int len)
  {
    for (int i = 0; i < this.mBuffers.size(); i++)
    {
      byte[] buffer = this.mBuffers.get(i);
      if (buffer.length >= len)
      {
        this.mCurrentSize -= buffer.length;
        this.mBuffers.remove(i);
        return buffer;
      }
    }
    return new byte[len];
  }

  public synchronized void returnBuf(byte[] buffer)
  {
    // PoolingByteArrayOutputStream.close leaves its buffer null, and finalize returns it again.
    if (buffer == null || buffer.length > this.mSizeLimit)
      return;
    this.mBuffers.add(buffer);
    // For example, with a limit of 4096, five returned 1024-byte buffers total 5120, so the first
    // one is dropped and 4096 bytes remain.
    this.mCurrentSize += buffer.length;
    // The oldest buffers are dropped to stay within the limit.
    while (this.mCurrentSize > this.mSizeLimit)
      this.mCurrentSize -= this.mBuffers.remove(0).length;
  }
}
