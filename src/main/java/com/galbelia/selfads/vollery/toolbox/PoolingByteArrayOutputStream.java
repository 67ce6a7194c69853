/*
 * A ByteArrayOutputStream whose backing array is borrowed from a ByteArrayPool and returned to it
 * when replaced, on close or on finalize. Each write calls expand first, which swaps in a larger
 * pooled array only when the new bytes would not fit.
 */
package com.galbelia.selfads.vollery.toolbox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PoolingByteArrayOutputStream extends ByteArrayOutputStream
{
  private static final int DEFAULT_SIZE = 256;
  private final ByteArrayPool mPool;

  public PoolingByteArrayOutputStream(ByteArrayPool pool)
  {
    this(pool, 256);
  }

  public PoolingByteArrayOutputStream(ByteArrayPool pool, int size)
  {
    this.mPool = pool;
    // At least 256 bytes are requested, so a size of 100 asks the pool for 256 and a size of 1000
    // asks for 1000.
    int i = Math.max(size, 256);
    this.buf = this.mPool.getBuf(i);
  }

  private void expand(int len)
  {
    if(this.count + len <= this.buf.length)
    {
      return ;
    }
    // Asking for twice the needed total keeps regrowth rare: with count 300 and len 50, 350 bytes
    // are needed and 700 are requested.
    byte[] newBuffer = this.mPool.getBuf(2 * (len + this.count));
    System.arraycopy(this.buf, 0, newBuffer, 0, this.count);
    this.mPool.returnBuf(this.buf);
    this.buf = newBuffer;
  }

  @Override
  public void close()
    throws IOException
  {
    // Once the array is back in the pool, buf is set to null so the stream no longer refers to it.
    this.mPool.returnBuf(this.buf);
    this.buf = null;
    super.close();
  }

  @Override
  public void finalize()
  {
    this.mPool.returnBuf(this.buf);
  }

  @Override
  public synchronized void write(int oneByte)
  {
    expand(1);
    super.write(oneByte);
  }

  @Override
  public synchronized void write(byte[] buffer, int offset, int len)
  {
    expand(len);
    super.write(buffer, offset, len);
  }
}
