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

  public ByteArrayPool(int paramInt)
  {
    this.mSizeLimit = paramInt;
  }

  public synchronized byte[] getBuf(int paramInt)
  {
    for (int i = 0; i < this.mBuffers.size(); i++)
    {
      byte[] arrayOfByte = this.mBuffers.get(i);
      if (arrayOfByte.length >= paramInt)
      {
        this.mCurrentSize -= arrayOfByte.length;
        this.mBuffers.remove(i);
        return arrayOfByte;
      }
    }
    return new byte[paramInt];
  }

  public synchronized void returnBuf(byte[] paramArrayOfByte)
  {
    // PoolingByteArrayOutputStream.close leaves its buffer null, and finalize returns it again.
    if (paramArrayOfByte == null || paramArrayOfByte.length > this.mSizeLimit)
      return;
    this.mBuffers.add(paramArrayOfByte);
    this.mCurrentSize += paramArrayOfByte.length;
    // The oldest buffers are dropped to stay within the limit.
    while (this.mCurrentSize > this.mSizeLimit)
      this.mCurrentSize -= this.mBuffers.remove(0).length;
  }
}
