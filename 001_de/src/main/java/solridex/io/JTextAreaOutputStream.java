/*
 * Shows bytes written to this OutputStream as text in a read-only JTextArea. Each byte joins a
 * pending buffer decoded with the default charset, so multi-byte characters appear only once
 * complete. Decoded text gathers in a string buffer that is appended to the area before a newline
 * byte is taken, when the size limit is reached, or on flush and toString.
 */
package solridex.io;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

import javax.swing.JTextArea;

public class JTextAreaOutputStream extends OutputStream {

    private final JTextArea _textArea;

    /**
     * With the default -1 the length check in write always holds, so every write flushes first.
     */
    private final int _maxBuffSize;

    private final StringBuffer _stringBuffer = new StringBuffer();

    private final CharsetDecoder _decoder = Charset.defaultCharset().newDecoder()
            .onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);

    /**
     * Holds the bytes of a not-yet-complete character; starts at 4 and doubles when full.
     */
    private ByteBuffer _pendingBytes = ByteBuffer.allocate(4);

    /**
     * Only 2 chars fit, so decodePendingBytes loops while the decoder reports overflow.
     */
    private final CharBuffer _decodedChars = CharBuffer.allocate(2);

    private void decodePendingBytes() {
        _pendingBytes.flip();
        CoderResult result;
        do {
            _decodedChars.clear();
            result = _decoder.decode(_pendingBytes, _decodedChars, false);
            _decodedChars.flip();
            _stringBuffer.append((CharSequence) _decodedChars);
        } while (result.isOverflow());
        // compact moves any undecoded tail to the front so the next byte can complete it.
        _pendingBytes.compact();
    }

    public JTextAreaOutputStream(JTextArea textArea) {
        this(textArea, -1);
    }

    public JTextAreaOutputStream(JTextArea textArea, int maxBuffSize) {
        _textArea = textArea;
        _textArea.setWrapStyleWord(false);
        _textArea.setEditable(false);
        _maxBuffSize = maxBuffSize;
    }

    private void flushBufferToTextArea() {
        // Keep following the output only if the caret was already at the end
        final boolean onLastPosition = getTextArea().getCaretPosition() == getTextArea().getText().length();
        getTextArea().append(_stringBuffer.toString());
        if (onLastPosition) {
            getTextArea().setCaretPosition(getTextArea().getText().length());
        }
        _stringBuffer.setLength(0);
    }

    public synchronized void write(int b) {
        if (_stringBuffer.length() >= _maxBuffSize || b == '\n') {
            flushBufferToTextArea();
        }
        // Bytes are decoded with the default charset; incomplete multi-byte sequences wait.
        if (!_pendingBytes.hasRemaining()) {
            final ByteBuffer grown = ByteBuffer.allocate(_pendingBytes.capacity() * 2);
            _pendingBytes.flip();
            grown.put(_pendingBytes);
            _pendingBytes = grown;
        }
        _pendingBytes.put((byte) b);
        decodePendingBytes();
    }

    public synchronized String toString() {
        flushBufferToTextArea();
        return getTextArea().getText();
    }

    public synchronized void flush() {
        flushBufferToTextArea();
    }

    public JTextArea getTextArea() {
        return _textArea;
    }
}
