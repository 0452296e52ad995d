package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the signature of a method.
 */
public class MethodDescriptor extends Type
{
	public final List<TypeRef> arguments = new ArrayList<>();
	public List<String> separators = new ArrayList<>();
	public final TypeRef baseType;

	/**
	 * Type for a method descriptor, starting with a description, and any number of arguments.
	 * Without arguments, the argument list holds Type.ANY.
	 *
	 * @param baseTypeDescription The full base type descriptor string
	 * @param args                Argument types
	 */
	public MethodDescriptor(String baseTypeDescription, TypeRef ... args)
	{
		// The descriptor is built lazily in getDescriptor, not through the parent constructor.
		super((Class) null, (String) null);

		this.baseType = new Type<>(null, Descriptor.parse(baseTypeDescription).build());
		if (args.length == 0)
		{
			this.arguments.add(Type.ANY);
		}
		else
		{
			for (TypeRef arg : args)
			{
				// Only true when the first argument passed is Type.ANY; the next argument then
				// replaces it, so (ANY, A) keeps just A.
				if (this.arguments.size() == 1 && this.arguments.get(0) == Type.ANY)
				{
					// Replace "any" by the first specified argument
					this.arguments.remove(0);
				}
				this.arguments.add(arg);
				// One separator per argument; index 0 is never read.
				this.separators.add(",");
			}
		}
	}

	@Override
	public Descriptor getDescriptor()
	{
		// Built once; changes to arguments or separators after the first call are not reflected.
		if (this.cachedDescriptor == null)
		{
			String baseDescriptor = baseType.getName();
			if (baseDescriptor == null)
				baseDescriptor = "";

			baseDescriptor = Text.withSuffix(baseDescriptor, "(");
			List<TypeRef> args = this.arguments;
			for (int i = 0; i < args.size(); i++)
			{
				TypeRef arg = args.get(i);
				if (i > 0)
				{
					// 'x, y' separator instead of 'x,y'
					baseDescriptor = Joiner.join(StringBuilders.startBuilder(baseDescriptor), this.separators.get(i), " ");
				}

				baseDescriptor = StringBuilders.startBuilder(baseDescriptor).append(arg.toString()).toString();
			}
			baseDescriptor += ")";
			this.cachedDescriptor = Descriptor.parse(baseDescriptor).build();
		}
		return this.cachedDescriptor;
	}
}
