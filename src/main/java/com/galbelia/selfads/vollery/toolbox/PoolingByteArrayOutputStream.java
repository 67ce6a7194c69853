package com.galbelia.selfads.vollery.toolbox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Byte stream whose buffers are taken from a ByteArrayPool and returned to it.
 */
public class PoolingByteArrayOutputStream extends ByteArrayOutputStream
{
  private static final int DEFAULT_SIZE = 256;
  private final ByteArrayPool mPool;

  public PoolingByteArrayOutputStream(ByteArrayPool paramByteArrayPool)
  {
    this(paramByteArrayPool, 256);
  }

  public PoolingByteArrayOutputStream(ByteArrayPool paramByteArrayPool, int paramInt)
  {
    this.mPool = paramByteArrayPool;
    // The first buffer is never below 256 bytes. A request for 100 still gets 256.
    int i = Math.max(paramInt, 256);
    this.buf = this.mPool.getBuf(i);
  }

  private void expand(int paramInt)
  {
    // Grows only when the pending write would not fit in the current buffer.
    if(this.count + paramInt <= this.buf.length)
    {
      return ;
    }
    // Asks for twice the needed size. With count 200 and a 100-byte write, the pool is asked for
    // 600.
    byte[] arrayOfByte = this.mPool.getBuf(2 * (paramInt + this.count));
    System.arraycopy(this.buf, 0, arrayOfByte, 0, this.count);
    // The old buffer goes back to the pool only after its bytes are copied out.
    this.mPool.returnBuf(this.buf);
    this.buf = arrayOfByte;
  }

  @Override
  public void close()
    throws IOException
  {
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
  public synchronized void write(int paramInt)
  {
    // Capacity is ensured before the superclass writes into buf.
    expand(1);
    super.write(paramInt);
  }

  @Override
  public synchronized void write(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
  {
    expand(paramInt2);
    super.write(paramArrayOfByte, paramInt1, paramInt2);
  }
}
