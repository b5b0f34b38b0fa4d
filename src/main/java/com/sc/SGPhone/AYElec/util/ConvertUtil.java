/*
 * Converts Java objects to and from XML strings with XStream. beanToXML serializes the bean with
 * annotation autodetection, adds a UTF-8 XML declaration in front and flattens the output to one
 * line. Both xmlToBean overloads build a DomDriver-based XStream whose mapper skips unknown
 * elements. They register clazz's annotations, and the second also adds a root alias. They then
 * call restrictTypes before fromXML, so only whitelisted types can be created. Each call builds
 * its own XStream, so calls share no state.
 */
package com.sc.SGPhone.AYElec.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.mapper.CannotResolveClassException;
import com.thoughtworks.xstream.mapper.MapperWrapper;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

public class ConvertUtil {
	public static String beanToXML(Class<?> clazz, Object javaBean) {
		XStream xStream = new XStream();
		xStream.autodetectAnnotations(true);
		
		String out = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		out += xStream.toXML(javaBean);
		// The replace runs over the whole string, so newlines and double spaces inside text values
		// are removed along with the indentation.
		out = out.replace("\n", "").replace("  ", ""); //去除换行符和空格
		
		return out;
	}
	
	/**
	 * Resets permissions to none, then allows null, primitives, arrays, the four listed value
	 * types, any Collection or Map subtype, clazz and its subtypes, and every type in clazz's
	 * package and below. For com.sc.SGPhone.AYModel.AyPropList the wildcard is
	 * com.sc.SGPhone.AYModel.**, while a class with no package has no dot, so idx is -1 and no
	 * wildcard is added.
	 */
	private static void restrictTypes(XStream xStream, Class<?> clazz) {
		xStream.addPermission(NoTypePermission.NONE);
		xStream.addPermission(NullPermission.NULL);
		xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xStream.addPermission(ArrayTypePermission.ARRAYS);
		xStream.allowTypes(new Class[] { String.class, Date.class, BigDecimal.class, BigInteger.class });
		xStream.allowTypeHierarchy(Collection.class);
		xStream.allowTypeHierarchy(Map.class);
		xStream.allowTypeHierarchy(clazz);
		String name = clazz.getName();
		int idx = name.lastIndexOf('.');
		if (idx > 0) {
			xStream.allowTypesByWildcard(new String[] { name.substring(0, idx) + ".**" });
		}
	}
	
	public static Object xmlToBean(Class<?> clazz, String xml) {
		XStream xStream = new XStream(new DomDriver()){     
			@Override  
			protected MapperWrapper wrapMapper(MapperWrapper next) {   
			        return new MapperWrapper(next){   
			            public boolean shouldSerializeMember(@SuppressWarnings("rawtypes") Class definedIn, String fieldName) {   
			                boolean shouldSerizlize = false;   
			                try {   
			                    // A member reported as declared on Object has no matching field,
			                    // so it is kept only if its name resolves to a class or alias.
			                    // Otherwise realClass returns null or throws, the catch leaves
			                    // false, and the element is skipped instead of failing the read.
			                    if (definedIn == Object.class) {   
			                        // 如果field没有对应的类，需要将与域Alias相同的字段移除   
			                        if (realClass(fieldName) != null)   
			                            shouldSerizlize = true;   
			                    } else   
			                        shouldSerizlize = true;   
			                } catch (CannotResolveClassException e) {   
			                }   
			                return shouldSerizlize;   
			            }   
			        };   
			}  
		};
		
		xStream.processAnnotations(clazz);
		restrictTypes(xStream, clazz);
		return xStream.fromXML(xml);
	}
	
	public static Object xmlToBean(Class<?> clazz, String xml, String rootName) {
		XStream xStream = new XStream(new DomDriver()){     
			@Override  
			protected MapperWrapper wrapMapper(MapperWrapper next) {   
			        return new MapperWrapper(next){   
			            public boolean shouldSerializeMember(@SuppressWarnings("rawtypes") Class definedIn, String fieldName) {   
			                boolean shouldSerizlize = false;   
			                try {   
			                    if (definedIn == Object.class) {   
			                        // 如果field没有对应的类，需要将与域Alias相同的字段移除   
			                        if (realClass(fieldName) != null)   
			                            shouldSerizlize = true;   
			                    } else   
			                        shouldSerizlize = true;   
			                } catch (CannotResolveClassException e) {   
			                }   
			                return shouldSerizlize;   
			            }   
			        };   
			}  
		};
				
		xStream.processAnnotations(clazz);
		// Maps rootName to clazz, so XML whose root element is rootName is read as clazz.
		xStream.alias(rootName, clazz);
		restrictTypes(xStream, clazz);
		return xStream.fromXML(xml);
	}
}
