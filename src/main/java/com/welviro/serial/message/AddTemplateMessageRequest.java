package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.welviro.common.StringUtils;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.parser.ParsingSettings;

import java.util.List;
import java.util.Objects;

/**
 * Request command for the adding of a template message.
 * 
 *
 */
public final class AddTemplateMessageRequest extends AbstractRequestMessage {

	private final String template;

	/**
	 * Request command for the adding of a template message.
	 * 
	 * @param template
	 *            the message text; maximum length is 180 characters
	 */
	public AddTemplateMessageRequest(String template) {
		super(Task.SERIAL_PORT, SerialTaskCommand.MESSAGE_ADD_TEMPLATE);
		Preconditions.checkNotNull(template);
		// Both limits count Java chars, not encoded bytes. The number of bytes actually sent
		// depends on the charset from ParsingSettings.
		Preconditions.checkArgument(!template.isEmpty(), "Template must be non-empty");
		Preconditions.checkArgument(template.length() <= 180,
				"Template must be less than %s characters", 180);
		this.template = template;
	}

	/**
	 * Returns the template of the message.
	 * 
	 * @return the message text
	 */
	public final String getTemplate() {
		return this.template;
	}

	@Override
	public final List<Byte> getDataArray() {
		// The template bytes follow the command byte. They use the same ParsingSettings charset
		// that DebugMessage uses for decoding.
		return this.getDataArrayBuilder()
				.addAll(StringUtils.getCStringList(this.getTemplate(),
						ParsingSettings.getCharset()))
				.build();
	}

	@Override
	public final String getContentToString() {
		return MoreObjects.toStringHelper("")
				.add("template", this.getTemplate())
				.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof AddTemplateMessageRequest)) {
			return false;
		} else if (this == obj) {
			return true;
		}
		final AddTemplateMessageRequest that = (AddTemplateMessageRequest) obj;
		return Objects.equals(this.getTemplate(), that.getTemplate());
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.getTemplate());
	}
}
