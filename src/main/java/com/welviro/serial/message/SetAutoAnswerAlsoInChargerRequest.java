/*
 * Builds the serial-port SET_AUTO_ANSWER_ALSO_IN_CHARGER request carrying one flag fixed at
 * construction. getDataArray chains the flag onto the builder from getDataArrayBuilder, and
 * equals, hashCode and the content string depend only on that flag.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public class SetAutoAnswerAlsoInChargerRequest extends AbstractRequestMessage {

		private final boolean active;

		public SetAutoAnswerAlsoInChargerRequest(final boolean active) {
			super(Task.SERIAL_PORT, SerialTaskCommand.SET_AUTO_ANSWER_ALSO_IN_CHARGER);
			this.active = active;
		}

		public final boolean isActive() {
			return this.active;
		}

		@Override
		public List<Byte> getDataArray() {
			// The builder is used in a single chain, and the flag, converted by Convert.toByte, is
			// the only byte this class adds.
			return getDataArrayBuilder()
					.add(Convert.toByte(this.isActive()))
					.build();
		}

		@Override
		public final String getContentToString() {
			return MoreObjects.toStringHelper("")
					.add("active", isActive())
					.toString();
		}

		@Override
		public boolean equals(final Object obj) {
			// instanceof rejects null and unrelated types before the cast below.
			if (!(obj instanceof SetAutoAnswerAlsoInChargerRequest)) {
				return false;
			}
			if (this == obj) {
				return true;
			}

			SetAutoAnswerAlsoInChargerRequest rhs = (SetAutoAnswerAlsoInChargerRequest) obj;
			return Objects.equals(isActive(), rhs.isActive());
		}

		@Override
		public int hashCode() {
			return Objects.hash(isActive());
		}

}
