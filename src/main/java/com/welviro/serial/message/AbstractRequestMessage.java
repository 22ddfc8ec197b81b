package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Bytes;
import com.welviro.serial.message.enumeration.Command;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

/**
 * Abstract representation of a serial request message which needs to be derived by
 * every class that should be send over a serial communication.
 * 
 *
 */
public abstract class AbstractRequestMessage extends AbstractMessage {

	/**
	 * Abstract request message which needs to be derived by every class that should
	 * be send over a serial communication.
	 * 
	 * @param task
	 *            the associated task of the message
	 * @param command
	 *            the associated command of the message
	 */
	public AbstractRequestMessage(Task task, Command command) {
		super(task, command);
	}

	/**
	 * Returns the message bytes of this request in the form of an byte array.
	 * 
	 * @return the message bytes of this request
	 */
	public byte[] getMessageBytes() {
		// Frame layout is task header bytes, task value, data length, data, checksum. The length
		// is cast to a byte, so data over 255 bytes wraps. The checksum covers only the data, not
		// the header, task value or length.
		List<Byte> dataArray = this.getDataArray();
		return Bytes.toArray(new ImmutableList.Builder<Byte>()
				.addAll(this.task.getHeader())
				.add(this.task.getValue())
				.add((byte) dataArray.size())
				.addAll(dataArray)
				.add(calculateCrc(dataArray))
				.build());
	}

	/**
	 * Returns the data bytes of this request, starting with the command value.
	 * 
	 * @return the data bytes of this request
	 */
	public List<Byte> getDataArray() {
		return this.getDataArrayBuilder().build();
	}

	/**
	 * Starts the data with the command value. Subclasses append their payload to this builder so
	 * the command always stays first.
	 */
	ImmutableList.Builder<Byte> getDataArrayBuilder() {
		return new ImmutableList.Builder<Byte>().add(this.getCommand().getValue());
	}

	/**
	 * Returns the calculated checksum over all bytes in the given array. The
	 * checksum is computed as a sum over all bytes of said array, but without
	 * carrying the order from further than the 8th bit, i.e. the sum is performed
	 * modulo 256.
	 * 
	 * @param array
	 *            the given array of bytes which checksum should get calculated
	 * @return the calculated checksum over all bytes in the given array
	 */
	private static final byte calculateCrc(List<Byte> array) {
		Preconditions.checkNotNull(array, "array");
		// Summing as int and casting keeps the low 8 bits. For example, bytes 0xF0 and 0x20 are
		// -16 + 32 = 16, or 0x10, which equals (240 + 32) mod 256.
		return (byte) array.stream().mapToInt(Byte::intValue).sum();
	}

	@Override
	public String getContentToString() {
		return MoreObjects.toStringHelper(this)
				.add("command", this.getCommand().getName()).toString();
	}

	/**
	 * Only command and task are compared. Subclasses with a payload override this method to
	 * compare the payload.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof AbstractRequestMessage)) {
			return false;
		} else if (this == obj) {
			return true;
		}
		final AbstractRequestMessage that = (AbstractRequestMessage) obj;
		return Objects.equals(this.getCommand(), that.getCommand())
				&& Objects.equals(this.getTask(), that.getTask());
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.getCommand(), this.getTask());
	}
}
