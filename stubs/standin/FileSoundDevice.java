/*
 * Stand-in for a sound card, as a Java Sound mixer: its microphone line reads raw PCM from the file that the setting
 * standin.microphone names (silence when none, and past its end); its speaker line appends what it plays to the file
 * that standin.speakers names. Both keep to real time for their format. The provider answers for the mixer, and a new
 * instance for each line it opens.
 */
package standin;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;
import javax.sound.sampled.spi.MixerProvider;

public class FileSoundDevice extends MixerProvider implements InvocationHandler
{
	private static final Mixer.Info INFO = new Mixer.Info("File sound device", "stand-in", "Microphone and speakers in files", "1")
	{
	};
	
	private Class<?> lineClass;
	private AudioFormat format;
	private InputStream microphone;
	private OutputStream speakers;
	private long started, bytes;
	
	@Override
	public Mixer.Info[] getMixerInfo()
	{
		return new Mixer.Info[] {INFO};
	}
	
	@Override
	public Mixer getMixer(Mixer.Info info)
	{
		return (Mixer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Mixer.class}, this);
	}
	
	private static boolean isLine(Object info)
	{
		return info instanceof DataLine.Info && (((DataLine.Info) info).getLineClass() == SourceDataLine.class || ((DataLine.Info) info).getLineClass() == TargetDataLine.class);
	}
	
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		switch(method.getName())
		{
			case "getMixerInfo":
				return INFO;
			case "isLineSupported":
				return isLine(args[0]);
			case "getMaxLines":
				return isLine(args[0]) ? AudioSystem.NOT_SPECIFIED : 0;
			case "getLine":
				if(!isLine(args[0]))
					throw new IllegalArgumentException("No such line: " + args[0]);
				FileSoundDevice line = new FileSoundDevice();
				line.lineClass = ((DataLine.Info) args[0]).getLineClass();
				line.format = ((DataLine.Info) args[0]).getFormats()[0];
				return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {line.lineClass}, line);
			case "open":
				if(args != null)
					format = (AudioFormat) args[0];
				String file = System.getProperty(lineClass == TargetDataLine.class ? "standin.microphone" : "standin.speakers");
				try
				{
					if(file != null && lineClass == TargetDataLine.class)
						microphone = new FileInputStream(file);
					else if(file != null)
						speakers = new FileOutputStream(file, true);
				} catch(IOException err)
				{
					throw new LineUnavailableException(err.toString());
				}
				started = System.nanoTime();
				return null;
			// A real microphone line returns only the bytes captured; this one always reports the
			// full length read, padding with silence once the file ends or when no file is set.
			case "read":
				byte[] buffer = (byte[]) args[0];
				int offset = (Integer) args[1], length = (Integer) args[2], read = 0, n;
				while(microphone != null && read < length && (n = microphone.read(buffer, offset + read, length - read)) >= 0)
					read += n;
				Arrays.fill(buffer, offset + read, offset + length, (byte) 0);
				keepTime(length);
				return length;
			case "write":
				if(speakers != null)
				{
					speakers.write((byte[]) args[0], (Integer) args[1], (Integer) args[2]);
					speakers.flush();
				}
				keepTime((Integer) args[2]);
				return args[2];
			case "drain":
				keepTime(0);
				return null;
			case "close":
				for(AutoCloseable stream : new AutoCloseable[] {microphone, speakers})
					if(stream != null)
						stream.close();
				return null;
			case "getFormat":
				return format;
			case "equals":
				return proxy == args[0];
			case "hashCode":
				return System.identityHashCode(proxy);
			case "toString":
				return INFO.getName();
			// Every other method, such as isOpen or available, does nothing and yields null, zero
			// or false, where a real sound card would report its state.
			default:
				return method.getReturnType() == void.class ? null : Array.get(Array.newInstance(method.getReturnType(), 1), 0);
		}
	}
	
	/** Waits until the bytes passed so far, with these, have taken their time in real time. */
	private void keepTime(int count) throws InterruptedException
	{
		bytes += count;
		long wait = started + (long) (bytes * 1e9 / (format.getFrameRate() * format.getFrameSize())) - System.nanoTime();
		if(wait > 0)
			Thread.sleep(wait / 1000000, (int) (wait % 1000000));
	}
}
