package de.daltalia.ki.mas.basics.feature.spatial;

import de.daltalia.ki.mas.basics.type.AbstractSpecificType;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

/**
 * The type of images, given by their file.
 */
public final class ImageType extends AbstractSpecificType
{
	/**
	 * This is the only instance. readResolve keeps it the only one after deserialization.
	 */
	private static final ImageType _instance = new ImageType();

	/**
	 * Shown for objects without image of their own: a blank 16x16 placeholder.
	 */
	private static Image _defaultAgentImage = null;

	private ImageType()
	{
	}

	public static ImageType getInstance()
	{
		return _instance;
	}

	public String getName()
	{
		return "Image";
	}

	public boolean isArgumentDeclarationValueOk(Object value)
	{
		// Null is accepted because it stands for the default image.
		return value == null || value instanceof File;
	}

	public static synchronized Image getDefaultAgentImage()
	{
		// The method is synchronized, so the placeholder is created once and every caller shares
		// that same image.
		if (_defaultAgentImage == null)
			_defaultAgentImage = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		return _defaultAgentImage;
	}

	/**
	 * Deserialization gives back the singleton, so type checks by identity still hold.
	 */
	private Object readResolve()
	{
		return _instance;
	}
}
