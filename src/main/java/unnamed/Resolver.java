package unnamed;

public class Resolver
{
    class ResolverStub extends ResolverBinder.Stub
    {

        @Override
        public int getVersion()
        {
            return 10240208;
        }

        @Override
        public Result findResult(ResultSource source, int i)
        {
            return Resolver.this.findResult(source, i);
        }

        @Override
        public Result findResultFor(ResultSource source, ResultHints hints)
        {
            return Resolver.this.findResultFor(source, hints);
        }

        @Override
        public ObjectWrapper getWrapper()
        {
            // Wraps the outer Resolver, not this stub.
            return WrapperFactory.wrap(Resolver.this);
        }

        private ResolverStub()
        {
            super();
        }
    }


    public Resolver()
    {
        stub = new ResolverStub();
    }

    // The index is ignored; the first result is returned when there is one.
    @Deprecated
    public  Result findResult(ResultSource source, int k)
    {
        // Null source or one without results yields null rather than throwing.
        if (source != null && source.hasResults())
            return (Result)source.getResults().get(0);
        else
            return null;
    }

    public  Result findResultFor(ResultSource source, ResultHints hints)
    {
        // Delegates with the hint type as the index, which findResult ignores, so hints never
        // change the result; hints must be non-null.
        return findResult(source, hints.getType());
    }

    private final ResolverBinder stub;
}
