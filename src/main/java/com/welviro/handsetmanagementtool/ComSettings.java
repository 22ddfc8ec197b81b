/*
 * Manages one shared serial port for talking to a handset, along with the Swing panel used to pick
 * and test it. The port, the port list, the buttons and the icons are static fields, so the
 * constructor must run before any static method touches them. The two default open methods set
 * fixed line parameters, ask the device for its model number and record the result through
 * Handsets; if the device is not recognised, they close the port again. Writes go out as frames
 * built by buildPacket. Reads either drain the input buffer or scan it for a header and collect a
 * payload checked against a byte-sum checksum. Opening and closing also enable or disable the
 * controls, so the port cannot be switched while one is open.
 */
package com.welviro.handsetmanagementtool;

import com.google.common.io.BaseEncoding;
import com.google.common.primitives.Bytes;
import com.welviro.common.Cast;
import com.welviro.common.Convert;
import com.welviro.handsetmanagementtool.rewrite.Handset;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.GetModelNumberResponse;
import com.welviro.serial.parser.ByteParser;
import com.welviro.serial.parser.MessageParser;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jssc.SerialPort;
import jssc.SerialPortException;
import jssc.SerialPortList;
import jssc.SerialPortTimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Everything except the panel is static, so a second instance would rebind the shared controls to
 * its own widgets.
 */
public class ComSettings {

	private static final Logger LOGGER = LoggerFactory.getLogger(ComSettings.class);
	
	/**
	 * Shared message text for logged exceptions.
	 */
	private static final String exception = "Exception:";

	private JPanel panelComSettings = new JPanel();

	/**
	 * Entries are port names, possibly with the device suffix appended; getComSelected strips the
	 * suffix before the name is used.
	 */
	static JComboBox<String> comPortList;
	
	private static JButton buttonComRefresh;
	private static JButton buttonComRelease;
	private static JButton buttonComTest;

	private static JLabel labelComTestOK;
	private static JLabel labelComTestQuestionmark;

	/**
	 * One flag per port found in the last refresh, in the same order as the names returned by
	 * SerialPortList.
	 */
	private static boolean[] newCharger;

	/**
	 * Replaced by a new object on each refresh probe and each open, and every static read or write
	 * works on whichever object is stored here. Until a real port is chosen it holds an unopened
	 * port with an empty name, so methods that check isOpened first simply fall through.
	 */
	static SerialPort serialPort;
	
	/**
	 * Appended to the names of ports whose CTS, DSR, RING and RLSD lines are all low; refresh then
	 * selects the first such entry.
	 */
	private static final String possibleWelviroDeviceString = " (Possible Welviro Device)";


	/**
	 * Index read as the status byte by validatePacket, and the number of bytes added to the length
	 * byte when readPacketFromCom sizes a packet of the five-byte header type.
	 */
	public static final int OFFSETTOPAYLOAD = 6;
//============================================================================================
//============================================================================================

	public ComSettings() {
		// Set layout for panel
		FlowLayout newFlowLayout = new FlowLayout();
		// No horizontal gap, so the icons and controls sit tight together.
		newFlowLayout.setHgap(0);
		panelComSettings.setLayout(newFlowLayout);

		serialPort = new SerialPort("");

		// Both icons are added to the panel, but setComTest keeps only one of them visible at a
		// time.
		labelComTestQuestionmark = Gui.createJLabelIcon("icons/questionmark_blue.png");
		panelComSettings.add(labelComTestQuestionmark);
		labelComTestOK = Gui.createJLabelIcon("icons/ok.png");
		panelComSettings.add(labelComTestOK);

		buttonComTest = new JButton("Test");
		buttonComTest.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// A test opens the port with default settings, which includes handset detection.
				// It then closes the port again, and the OK icon stays visible because
				// closeComport does not touch the icons.
				LOGGER.trace("Testing comport");
				if(openComport()) {
					MessageDialog.info("Comport OK.\nDetected handset: " + Handsets.getSelectedHandsetName());
					closeComport();
				}
				else {
					// openComport resets the icon only on its unknown-handset path, so this also
					// covers a port that failed to open.
					setComTest(false);
				}
			}
		});
		panelComSettings.add(buttonComTest);

		comPortList = new JComboBox<String>();
		comPortList.addActionListener (new ActionListener () {
		    @Override
			public void actionPerformed(ActionEvent e) {
				// A new selection invalidates any earlier test and releases any port that is
				// currently open.
				setComTest(false);
				closeComport();
		    }
		});

		Gui.setPanelBorder(panelComSettings, 0, 5, 0, 5, 0, 0, 0, 0, "Comport:");
		panelComSettings.add(comPortList);

		buttonComRefresh = new JButton("Refresh");
		buttonComRefresh.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				//First set current setting.
				setComTest(false);
				
				// Refresh rebuilds the list from scratch and probes each port by opening it,
				// reading its modem lines, running the charger check and closing it again.
				comPortList.removeAllItems();
				// List available serial ports
				String[] comPortNames = SerialPortList.getPortNames();
				newCharger = new boolean[comPortNames.length];
				for(int i = 0; i < comPortNames.length; ++i) {
					// serialPort is reassigned for each probe, so after a refresh it holds the
					// last port probed, in the closed state.
					serialPort = new SerialPort(comPortNames[i]);
					LOGGER.trace("Name: " + comPortNames[i]);
					try {
						serialPort.openPort();						
						LOGGER.trace("CTS: " + serialPort.isCTS());
						LOGGER.trace("DSR: " + serialPort.isDSR());
						LOGGER.trace("RING: " + serialPort.isRING());
						LOGGER.trace("RLSD: " + serialPort.isRLSD());
						// A port whose four input lines are all low gets the device suffix.
						if(!(serialPort.isCTS() || serialPort.isDSR() || serialPort.isRING() || serialPort.isRLSD())) {
							comPortNames[i] = comPortNames[i].concat(possibleWelviroDeviceString); //mark as possible Welviro device.
						}
						
						// isNewCharger works on serialPort, which at this point is the port being
						// probed.
						newCharger[i] = isNewCharger();
						LOGGER.trace("newCharger[" + i + "] = " + newCharger[i]);
						
						serialPort.closePort();
					} catch (SerialPortException e) {
						// A port that fails to open is still listed, but without the suffix, and
						// its newCharger flag stays false.
						LOGGER.error(exception, e);
					}

					// The port is added only after probing, so the suffix, if any, is part of the
					// listed name.
					comPortList.addItem(comPortNames[i]);

					// Select possible welviro com.
					for (int cc = 0; cc < comPortList.getItemCount(); cc++) {
						if (comPortList.getItemAt(cc).contains(possibleWelviroDeviceString)) {
							comPortList.setSelectedIndex(cc);
							break;
						}						
					}

				}
			}
		});
		panelComSettings.add(buttonComRefresh);
		
		buttonComRelease = new JButton("Release");
		// Release stays disabled until an open method succeeds.
		buttonComRelease.setEnabled(false);
		buttonComRelease.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				closeComport();
		   }
		});
		panelComSettings.add(buttonComRelease);
		
		// Executes the refresh comport list
		buttonComRefresh.doClick();
	   
	} // end of public ComSettings() {
//============================================================================================
//============================================================================================
	public JPanel getJPanel() { return panelComSettings; }
//============================================================================================
//============================================================================================
	private boolean isNewCharger()
	{
		// Raises DTR and reads DSR, then drops DTR and reads DSR again. The result is true only
		// when DSR follows the opposite of DTR: for example, set=false and clear=true gives true,
		// while set=true gives false. DTR is left low afterwards.
		try {
			//Check if DSR is seen while DTR is on.
			serialPort.setDTR(true);
			boolean set = serialPort.isDSR();
			//Check if DSR is set after DTR off.
			serialPort.setDTR(false);
			boolean clear = serialPort.isDSR();
			
			// New charger only if DSR is off while DTR on and on after DTR off.
			if(set || !clear) {
				return false;
			}
			else return true;
		} catch (SerialPortException e) {
			e.printStackTrace();
			// On a port error the user sees a dialog, and the port counts as not a new charger.
			MessageDialog.error(514, "Unable to configure comport.");
		}
		return false;
	}
//============================================================================================
//============================================================================================
	public static boolean setDTRandRTS(boolean valueDTR, boolean valueRTS) {
		
		// Used after detection to set DTR high and RTS low for a BUTTERFLY handset. Returns false,
		// after showing a dialog, if either line cannot be set.
		try {
			serialPort.setDTR(valueDTR);
			serialPort.setRTS(valueRTS);
			return true;
		} catch (SerialPortException e) {
			e.printStackTrace();
			MessageDialog.error(514, "Unable to configure comport.");
			return false;
		}

	}	
//============================================================================================
//============================================================================================
	public static void setComTest(boolean test) {
		if(test) {
			labelComTestQuestionmark.setVisible(false);
			labelComTestOK.setVisible(true);
		}
		else {
			labelComTestQuestionmark.setVisible(true);
			labelComTestOK.setVisible(false);
		}
	}
//============================================================================================
//============================================================================================
	public static String getComSelected() {
		// With an empty list this placeholder text is what the open methods use as the port name.
		if(comPortList.getItemCount() < 1) return "No Comport Selected";
		// Strips the device suffix so that only the real port name is returned.
		return comPortList.getSelectedItem().toString().replace(possibleWelviroDeviceString,"");
	}
//============================================================================================
//============================================================================================
	public static Handset guessHandsetConnected() {

		byte[] comBuffer = null;
		
		// Detection runs only on an open port; otherwise the result is UNKNOWN.
		if(serialPort.isOpened()) {
			// Clears any earlier detection before the new query is sent.
			Handsets.setSelectedHandset(Handset.UNKNOWN);
			// With a one-byte payload 'r' (0x72), the frame is FF FF 'M' 0D 01 72 and a checksum
			// of 0x72, seven bytes in all.
			byte[] packet = buildPacket((byte) 0x0D, new byte[]{'r'});
			LOGGER.debug("Guess connected handset...");			
			try {
				// Stale input is drained first, so only the reply to this query is parsed.
				clearReadBuffer();
				//Ask handset for model name/number.
				serialPort.writeBytes(packet);
				//Read response
				//Cannot use readBytesFromCom as it will show error if Unknown!!!
				comBuffer = serialPort.readBytes(100, 1000);
				
			} catch (SerialPortException e) {
				// Any port error ends detection at once with UNKNOWN.
				return Handset.UNKNOWN;
			} catch (SerialPortTimeoutException e) {
				LOGGER.error(exception, e);
				try {
					comBuffer = serialPort.readBytes();
				} catch (SerialPortException e1) {
					LOGGER.error(exception, e1);
				}
				if(comBuffer == null) return Handset.UNKNOWN;				
			}
			
			//No response returned!
			if(comBuffer == null || comBuffer.length == 0) return Handset.UNKNOWN;
			
			// The scan grows a window from lastMessage to j and asks ByteParser whether it forms a
			// complete message. When it does, the message is parsed and the next window starts
			// right after it. j runs up to size inclusive because the subList end is exclusive.
			// For example, with a 20-byte reply whose first message ends at j=8, the window [0,8)
			// is parsed and scanning resumes at 8.
			List<Byte> read = Bytes.asList(comBuffer);

			//Parsing response to message
			int lastMessage = 0;
			for (int j = 0; j <= read.size(); j++) {
				List<Byte> subList = read.subList(lastMessage, j);
				boolean foundMessage = ByteParser.isMessageDone(subList);
				if (foundMessage) {
					AbstractMessage receivedMessage = MessageParser.getMessage(read.subList(lastMessage, j));
					lastMessage = j;

					// The first model-number response wins; any other message type is skipped.
					if(receivedMessage instanceof GetModelNumberResponse) {
						String modelNumber = Cast.to(receivedMessage, GetModelNumberResponse.class).getModelNumber();
						return Handset.get(modelNumber);					
					}
				}
			}
		}
		// Reached when the port is closed or no model-number response was found.
		return Handset.UNKNOWN;
	}

//============================================================================================
//============================================================================================
	public static boolean openComport() {
		serialPort = new SerialPort(getComSelected());
		try {
			serialPort.openPort();
			LOGGER.debug("Open: " + serialPort.getPortName());
			// The controls are locked while the port is open; closeComport unlocks them.
			buttonComRelease.setEnabled(true);
			buttonComRefresh.setEnabled(false);
			buttonComTest.setEnabled(false);
			comPortList.setEnabled(false);
			//Always set 115200bauds at 8bit data, 1bit stop, and no parity. 
			serialPort.setParams(115200, 8, 1, 0);
		} catch (SerialPortException ex) {
			// If opening or configuring fails, the port is closed so the controls are restored.
			closeComport();
			System.out.println(ex);
			MessageDialog.error(513, "Unable to open comport \"" + serialPort.getPortName() + "\".");
			return false;
		}
		
		//Guess connect handset
		Handsets.setSelectedHandset(guessHandsetConnected());

		// A BUTTERFLY handset gets DTR high and RTS low. Other recognised handsets keep the lines
		// as they are.
		if(Handsets.getSelectedHandset() == Handset.BUTTERFLY) setDTRandRTS(true, false);
		else if(Handsets.getSelectedHandset() == Handset.UNKNOWN) {
			// An unrecognised device leaves the port closed and the test icon reset.
			setComTest(false);
			closeComport();
			MessageDialog.error(515, "Unable to detect connected handset.");
			return false;
		}

		setComTest(true);

		return serialPort.isOpened();
	}
//============================================================================================
//============================================================================================
	public static boolean openComportWithoutPopupIfFail() {
		// Same steps as openComport, but every failure returns false without a dialog.
		serialPort = new SerialPort(getComSelected());
		try {
			serialPort.openPort();
			LOGGER.debug("Open: " + serialPort.getPortName());
			buttonComRelease.setEnabled(true);
			buttonComRefresh.setEnabled(false);
			buttonComTest.setEnabled(false);
			comPortList.setEnabled(false);
			//Always set 115200bauds at 8bit data, 1bit stop, and no parity. 
			serialPort.setParams(115200, 8, 1, 0);
		} catch (SerialPortException ex) {
			closeComport();
			System.out.println(ex);
			return false;
		}
		
		//Guess connect handset
		Handsets.setSelectedHandset(guessHandsetConnected());

		if(Handsets.getSelectedHandset() == Handset.BUTTERFLY) setDTRandRTS(true, false);
		else if(Handsets.getSelectedHandset() == Handset.UNKNOWN) {
			setComTest(false);
			closeComport();
			return false;
		}

		setComTest(true);

		return serialPort.isOpened();
	}
//============================================================================================
//============================================================================================
	public static boolean openComport(int baudRate, int dataBits, int stopBits, int parity) {
		// Opens the port with caller-chosen line parameters, skips handset detection and leaves
		// the Handsets selection as it was.
		serialPort = new SerialPort(getComSelected());
		try {
			serialPort.openPort();
			serialPort.setParams(baudRate, dataBits, stopBits, parity);
			LOGGER.debug("Open: " + serialPort.getPortName());
		} catch (SerialPortException ex) {
			// A failure in setParams after a successful openPort also ends here, so the port is
			// closed again.
			closeComport();
			System.out.println(ex);
			MessageDialog.error(513, "Unable to open comport \"" + serialPort.getPortName() + "\".");
		}
		// Controls are locked only if the port really ended up open.
		if(serialPort.isOpened()) {
			buttonComRelease.setEnabled(true);
			buttonComRefresh.setEnabled(false);
			buttonComTest.setEnabled(false);
			comPortList.setEnabled(false);
		}
		return serialPort.isOpened();
	}
//============================================================================================
//============================================================================================
	public static boolean closeComportWait(int waitTimems) {
		
        // Retries the close every 10 ms, with cc counting elapsed milliseconds. For example,
        // waitTimems=50 allows attempts at 0, 10, 20, 30 and 40 ms, and waitTimems=0 makes no
        // attempt at all.
        int loopTimems = 10;
        for (int cc = 0 ; serialPort.isOpened() && cc < waitTimems; cc += loopTimems) {
			try {
	        	serialPort.closePort();
			} catch (SerialPortException ex) {
				System.out.println(ex);
			}
			if(!serialPort.isOpened()) break;

			try {
				TimeUnit.MILLISECONDS.sleep(loopTimems);
			} catch (InterruptedException ex) {
				System.out.println(ex);
			}
		}

        LOGGER.debug("closeComportWait(): " + serialPort.getPortName());
        // Unlike closeComport, this leaves the Test button as it is.
        if(!serialPort.isOpened()) {
        	buttonComRelease.setEnabled(false);
        	buttonComRefresh.setEnabled(true);
        	comPortList.setEnabled(true);
			return true;
		}
        
		return false;
	}	
	//============================================================================================
	//============================================================================================
		
	public static void closeComport() {
		// Also called when no port was ever opened, for example on a selection change; then it
		// only restores the controls.
		if(serialPort.isOpened()) {
            try {
				serialPort.closePort();
			} catch (SerialPortException ex) {
				System.out.println(ex);
			}
		}
		// Controls are restored only once the port is confirmed closed.
		if(!serialPort.isOpened()) {
			buttonComRelease.setEnabled(false);
			buttonComRefresh.setEnabled(true);
			buttonComTest.setEnabled(true);
			comPortList.setEnabled(true);
		}

		LOGGER.debug("closeComport(): " + serialPort.getPortName());
		
	}
//============================================================================================
//============================================================================================
	public static void clearReadBuffer() {
		byte[] comBuffer;
		
		if(serialPort.isOpened()) {
			try {
				LOGGER.trace("Clearing: ");
				//Clear read buffer
				if(serialPort.getInputBufferBytesCount() >= 0) {
					// Reads exactly as many bytes as are buffered at this moment; bytes that
					// arrive later stay in the buffer.
					comBuffer = new byte[serialPort.getInputBufferBytesCount()];
					comBuffer = serialPort.readBytes(comBuffer.length, 2000);
					if(LOGGER.isTraceEnabled()) {
						LOGGER.trace("Content: {}",  BaseEncoding.base16().encode(comBuffer));
					}
				}
			} catch (SerialPortException | SerialPortTimeoutException ex) {
				System.out.println(ex);
			}
			
		}
		
	}
//============================================================================================
//============================================================================================
	public static boolean writeByteToCom(byte data) {
		LOGGER.trace("Write: ");
		if(serialPort.isOpened()) {
			try {
				serialPort.writeBytes(new byte[] {data});

	        	LOGGER.trace(String.format("0x%02x ", data));
				// For BUTTERFLY the written byte is read back and discarded so it does not show up
				// in later reads. The write fails if the byte does not come back.
				if(Handsets.getSelectedHandset() == Handset.BUTTERFLY) {
		        	LOGGER.trace("Removing HW loop back bytes for Butterfly.");
		        	if(!removeHWLoopBackBytes(1)) return false;
				}
			} catch (SerialPortException ex) {
				System.out.println(ex);
				return false;
			} 
        }
		return true;
	}
//============================================================================================
//============================================================================================
	public static boolean writeBytesToCom(byte[] data) {
		LOGGER.trace("Write: ");
		// No loop-back removal is done here; sendPacket handles that for whole packets.
		if(serialPort.isOpened()) {
			try {
				if(LOGGER.isTraceEnabled()) LOGGER.trace("data: {}",  BaseEncoding.base16().encode(data));

				serialPort.writeBytes(data);
			} catch (SerialPortException ex) {
				LOGGER.error("Serial Port Exception", ex);
				return false;
			} 
        }
		return true;
	}
//============================================================================================
//============================================================================================
	public static boolean removeHWLoopBackBytes(int length) {
		if(serialPort.isOpened()) {
			// The budget is 10000 ms in 100 ms steps and is reset whenever bytes arrive, so giving
			// up takes 10 s with no incoming bytes.
			int CC = 10000; 
			int comWaitms = 100;
			byte[] tmp = new byte[0];
			for (int cc = 0; length > 0 && cc < CC; cc += comWaitms) {
				LOGGER.trace(length + " bytes left to be removed.");
				try {
					// Read bytes and return nr of bytes read.
					tmp = serialPort.readBytes(length, comWaitms);
					// Calculate byte already read.
					length -= tmp.length;
	
					if (tmp != null && tmp.length != 0) {
						cc = 0; //Reset loop counter if we get some incoming bytes.
					}
	
					if (LOGGER.isTraceEnabled()) {
						LOGGER.trace("Removing bytes: {}", BaseEncoding.base16().encode(tmp ) );
					}
				} catch (SerialPortException | SerialPortTimeoutException e) {
					LOGGER.error(exception, e);
				}
			}
		}
		// Returns true only when every expected byte was consumed. A request for zero bytes
		// returns true even on a closed port.
		if(length == 0) return true;
		
		return false;
	}
//============================================================================================
//============================================================================================
	public static boolean validatePacket(byte[] packet) {
		// For example, an 8-byte packet with 0x00 at index 6 passes, while any 7-byte packet
		// fails.
		if (packet == null || packet.length == 0) return false;
		else {
			
			//Packet is OK only if it is longer than 7 bytes and its error byte is 0
			if(!(packet.length > 7 && (packet[OFFSETTOPAYLOAD] == 0x00))) return false;
		}
		
		return true;
	}
//============================================================================================
//============================================================================================
	public static byte[] readByteFromCom() {

		// A closed port gives an empty array, while a timeout or error on an open port gives null;
		// callers need to handle both.
		if (!serialPort.isOpened()) return new byte[0];
		 
		LOGGER.trace("Read 1 Byte: ");
		byte[] byteArray = null;
        try {
        	byteArray = serialPort.readBytes(1, 1000); //Timeout 1sec
		} catch (SerialPortException e) {
			LOGGER.error(exception, e);
		} catch (SerialPortTimeoutException e) {
        	LOGGER.trace("  TIMEOUT!!!");
		} 
        
        if(LOGGER.isTraceEnabled() && byteArray != null) {
        	LOGGER.trace(String.format("0x%02x", byteArray[0]) + "\n");
        } 
  		
        return byteArray;
	}
//============================================================================================
//============================================================================================
	public static byte[] readPacketFromCom(int timeout, boolean serType) {
		
		// Collects incoming bytes into a growing list, finds a header, sizes the packet from the
		// header's length byte, then copies the payload and checksum. The packet is returned only
		// if it is complete and its last byte equals the sum of the bytes from payloadOffset up to
		// that last byte; otherwise the result is an empty array. With serType the header is FF FE
		// 'M' plus two bytes, with the length at index 4; without it, the header is 'M' plus two
		// bytes, with the length at index 2.
		LOGGER.trace("Read Packet: ");

		byte[] comByteBuffer = null;
		byte[] packetByteBuffer = new byte[0];
		// Initialize array list to zero as serial port does not always return an 
		// empty array if buffer is empty.
		ArrayList<Byte> comArrayListByteBuffer = new ArrayList<Byte>(0); 
		boolean headerReceived = false;
		boolean packetReceived = false;

		// Set default time to wait for ACK to arrive, then abort during while loop.
		int sleepTime =  5; //ms
		// CC counts loop passes, each with a 5 ms sleep; for example, timeout=1000 gives 200
		// passes. The count resets whenever bytes arrive, so the limit applies to silence, not to
		// total time, and the time spent inside readBytes is not counted.
		int CC =  400; //ms * 400 = 2sec timeout.
		if(timeout != -1) CC = timeout / sleepTime;		

		//Get payload offset/length bytes
		int payloadOffset;
		// payloadOffset is the header length and the index of the first payload byte; the length
		// byte sits just before it.
		if(serType) payloadOffset = 5;
		else payloadOffset = 3;
		
		//Check if Com Port is available
		if (serialPort.isOpened()) {
	        try {
	        	
				//Find header in receive buffer.
				int headerOffset = 0;
				for (int cc = 0; headerReceived == false && cc < CC; cc++) {
					//Get bytes
					comByteBuffer = new byte[serialPort.getInputBufferBytesCount()];
					LOGGER.trace(comByteBuffer.length + " ");
					//Get bytes from buffer
					comByteBuffer = serialPort.readBytes(comByteBuffer.length, 2000);
	
					if (comByteBuffer.length != 0) cc = 0; //Reset timeout counter if we get any bytes!

					//Add to Array List buffer
					for(int aa = 0; aa < comByteBuffer.length; aa++) {
						comArrayListByteBuffer.add(comByteBuffer[aa]);
					}

					if(LOGGER.isTraceEnabled()) LOGGER.trace("Array Buffer: {}",  BaseEncoding.base16().encode( Bytes.toArray(comArrayListByteBuffer))); //only convert to array if we need to trace.
					
					// Each pass rescans the whole accumulated list from the start, so a header
					// split across two reads is still found.
					for(int ss = 0; ss < comArrayListByteBuffer.size(); ss++) {
						// Error response OR packet response
						// Assumed message always is error OR ack.
						
						if (serType) {
							// ss + 4 < size ensures all five header bytes are present before they
							// are copied.
							if( (ss + 4 < comArrayListByteBuffer.size()) &&
							   ((comArrayListByteBuffer.get(ss +  0) == (byte)0xFF)) &&
							   ((comArrayListByteBuffer.get(ss +  1) == (byte)0xFE)) &&
							   ((comArrayListByteBuffer.get(ss +  2) == (byte)'M')) //Found packet header!
							   ) {
									//Get payload length
									packetByteBuffer = new byte[Convert.toUnsignedInteger(comArrayListByteBuffer.get(ss + payloadOffset - 1)) 
									                            + OFFSETTOPAYLOAD]; // Payload + CRC value
									packetByteBuffer[0] = comArrayListByteBuffer.get(ss + 0);
									packetByteBuffer[1] = comArrayListByteBuffer.get(ss + 1);
									packetByteBuffer[2] = comArrayListByteBuffer.get(ss + 2);
									packetByteBuffer[3] = comArrayListByteBuffer.get(ss + 3);
									packetByteBuffer[4] = comArrayListByteBuffer.get(ss + 4);
									headerReceived = true;
									LOGGER.trace("Header received!");
									
									headerOffset = ss + payloadOffset; // Offset to end of header
									break;
							}
						} else {
							if( (ss + 2 < comArrayListByteBuffer.size()) &&
									   ((comArrayListByteBuffer.get(ss +  0) == (byte)'M')) 
								       //Found packet header!
									   ) {
											//Get payload length
											packetByteBuffer = new byte[Convert.toUnsignedInteger(comArrayListByteBuffer.get(ss + payloadOffset - 1)) 
											                            + 5]; // Payload + CRC value
											packetByteBuffer[0] = comArrayListByteBuffer.get(ss + 0);
											packetByteBuffer[1] = comArrayListByteBuffer.get(ss + 1);
											packetByteBuffer[2] = comArrayListByteBuffer.get(ss + 2);
											headerReceived = true;
											LOGGER.trace("Header received!");
											
											headerOffset = ss + payloadOffset; // Offset to end of header
											break;
									}
							}
					}
					
					// The loop sleeps only while no header has been found yet.
					if (headerReceived == false) {
						try {
							TimeUnit.MILLISECONDS.sleep(sleepTime);
						} catch (InterruptedException ex) {
							System.out.println(ex);
						}
					} 
				}
				
				if (headerReceived) {
					
					//Get packet payload length
					int payloadLength = Convert.toUnsignedInteger(packetByteBuffer[payloadOffset-1]);
					// Matches the extra payload byte of the three-byte header type, as allowed for
					// in the array size above.
					if(!serType) payloadLength++;

					int packetPointer = 0;
					// Copies until the payload plus one checksum byte has been gathered. Each pass
					// resumes at headerOffset + packetPointer, so bytes already copied are not
					// copied twice. For example, serType with length 3 needs 4 bytes, which fill
					// packet indexes 5 to 8.
					for (int cc = 0; packetPointer != (payloadLength + 1)  && cc < CC; cc++) { //+1 To get CRC
						for(int ss = headerOffset + packetPointer; ss < comArrayListByteBuffer.size(); ss++) {
							packetByteBuffer[packetPointer + payloadOffset] = comArrayListByteBuffer.get(ss);
							packetPointer++;

							//Check if all packet payload received
							if (packetPointer == payloadLength + 1) { //+1 To get CRC 
								packetReceived = true;
								LOGGER.trace("Packet fully received!");
								break;
							}
						}
						if(packetReceived) break;
 
						//Get bytes
						comByteBuffer = new byte[serialPort.getInputBufferBytesCount()];
						LOGGER.trace(comByteBuffer.length + " ");
						//Get bytes from buffer
						comByteBuffer = serialPort.readBytes(comByteBuffer.length, 2000);

						if (comByteBuffer.length != 0) cc = 0; //Reset timeout counter if we get any bytes!

						//Add to Array List buffer
						for(int aa = 0; aa < comByteBuffer.length; aa++) {
							comArrayListByteBuffer.add(comByteBuffer[aa]);
						}
						
						if(LOGGER.isTraceEnabled()) LOGGER.trace("Array Buffer: {}",  BaseEncoding.base16().encode( Bytes.toArray(comArrayListByteBuffer))); //only convert to array if we need to trace.

						try {
							TimeUnit.MILLISECONDS.sleep(sleepTime);
						} catch (InterruptedException ex) {
							System.out.println(ex);
						}
						
					}
					
				}
	        } catch (SerialPortException | SerialPortTimeoutException ex) {
				// A port error or timeout ends reading; whatever was copied so far is then judged
				// by the checks below.
				System.out.println(ex);
			} 
	        
		}
		
		// A found header counts as a response here. If a header arrived but the packet was
		// incomplete, the result is an empty array without a dialog.
		if(packetByteBuffer.length != 0) {
			LOGGER.trace("packetByteBuffer: {}",  BaseEncoding.base16().encode(packetByteBuffer));
			LOGGER.trace("CRC = " + String.format("%02x ", calcCRC(Arrays.copyOfRange(packetByteBuffer, payloadOffset, packetByteBuffer.length-1))));
		}
		else {
			MessageDialog.error(516, "No response from handset through comport \"" + serialPort.getPortName() + "\".");
		}

		// The checksum covers the payload only, not the header. For example, payload 01 02 03 must
		// end with 06.
		if (packetReceived && packetByteBuffer[packetByteBuffer.length-1] == calcCRC(Arrays.copyOfRange(packetByteBuffer, payloadOffset, packetByteBuffer.length-1))) {
			return packetByteBuffer;
		}
		else return new byte[0];

	} 	
//============================================================================================
//============================================================================================
	public static byte[] readBytesFromCom() {
		LOGGER.trace("Read: ");
		byte[] comBuffer = null;
		// A closed port returns an empty array without a dialog.
		if(serialPort.isOpened()) {
			try {
				
				comBuffer = readBytes();
				
				// The dialog appears only on an open port that delivered nothing.
				if(comBuffer.length == 0) MessageDialog.error(516, "No response from handset through comport \"" + serialPort.getPortName() + "\".");
			} catch (SerialPortException ex) {
				System.out.println(ex);
			} catch (SerialPortTimeoutException ex) {
				System.out.println(ex);
			}
			
		}
		if(comBuffer == null) return new byte[0];
		return comBuffer;
	} 	
//============================================================================================
//============================================================================================
	public static byte[] readBytes() throws SerialPortException, SerialPortTimeoutException {
		//Get bytes
		byte[] comBuffer = new byte[serialPort.getInputBufferBytesCount()];
		LOGGER.trace("{}", comBuffer.length);
		// If nothing is buffered, the count is checked up to five more times, 100 ms apart, so
		// this waits about half a second for the first bytes. It then reads exactly the last count
		// seen.
		for(int cc = 0; comBuffer.length == 0 && cc < 5; cc++) {
			try { TimeUnit.MILLISECONDS.sleep(100); } catch (InterruptedException ex) { System.out.println(ex); }
			comBuffer = new byte[serialPort.getInputBufferBytesCount()];
			LOGGER.trace(" " + comBuffer.length);
		}
		LOGGER.trace(" # ");
		
		//Get bytes from buffer
		comBuffer = serialPort.readBytes(comBuffer.length, 2000);
		
		LOGGER.trace("comBufferr: {}",  BaseEncoding.base16().encode(comBuffer));
		
		return comBuffer;
	} 
//============================================================================================
//============================================================================================
	private static byte calcCRC(byte[] data) {
		// The sum is kept in a byte, so it wraps modulo 256; for example, 0x80 + 0x90 gives 0x10.
		byte crc = 0;
		for(int ii = 0; ii < data.length; ii++) {
			crc += data[ii];
		}

		return crc;
	}
	
//============================================================================================
//============================================================================================
	public static boolean sendPacket(byte[] packet) {
		
		// The write result is returned unless echo removal for BUTTERFLY fails, in which case the
		// result is false.
		boolean result = writeBytesToCom(packet);
		
		if(Handsets.getSelectedHandset() == Handset.BUTTERFLY) {
        	LOGGER.trace("Removing HW loop back bytes for Butterfly.");
        	// The BUTTERFLY echoes every byte written, so the whole packet length is read back and
        	// discarded.
        	if(!removeHWLoopBackBytes(packet.length)) return false;
		}
		
		return result;
	}
//============================================================================================
//============================================================================================	
	public static boolean buildAndSendPacket(byte Task, byte[] payload) {
		return sendPacket(buildPacket(Task, payload));
	}
//============================================================================================
//============================================================================================			
	public static byte[] buildPacket(byte task, byte[] payload) {

		// A frame is a five-byte header, then the payload, then one checksum byte; an empty
		// payload gives a 6-byte frame.
		byte[] newPacket = new byte[5 + payload.length + 1];
		
		newPacket[0] = (byte)0xFF;
		newPacket[1] = (byte)0xFF;
		newPacket[2] = 'M';
		newPacket[3] = task;
		// The length is stored in one byte, so payloads over 255 bytes are recorded modulo 256.
		newPacket[4] = (byte)payload.length;
		
		for(int ii = 0; ii < payload.length; ii++) {
			newPacket[ii + 5] = payload[ii];
		}

		// The checksum covers only the payload, the same range readPacketFromCom verifies on
		// incoming packets.
		newPacket[newPacket.length - 1] = calcCRC(payload);

		return newPacket;
	}
//============================================================================================
//============================================================================================	
}
